package sh.stefan.shulkerlayouts

import net.fabricmc.loader.impl.launch.knot.KnotClient
import org.junit.platform.launcher.LauncherSession
import org.junit.platform.launcher.LauncherSessionListener

/** Boots the stand-in loader before any test class is loaded, as Fabric Loader boots before the game's classes. */
class LaunchListener : LauncherSessionListener {
    /**
     * launch also runs the main entrypoints once; tests initialize again themselves.
     */
    override fun launcherSessionOpened(session: LauncherSession) = KnotClient.launch()
}
