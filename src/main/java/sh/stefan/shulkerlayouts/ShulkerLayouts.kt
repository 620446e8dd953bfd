/*
 * On mod initialization, loads saved layouts and settings from disk, and holds the logger both
 * configs report errors to.
 */
package sh.stefan.shulkerlayouts

import net.fabricmc.api.ModInitializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object ShulkerLayouts : ModInitializer {
    const val MOD_ID = "shulkerlayouts"

    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    override fun onInitialize() {
        LayoutConfig.load()
        SettingsConfig.load()
    }
}
