/*
 * Keeps one ModSettings instance in memory and stores it as JSON in the config directory. load
 * replaces it from disk or with defaults, and update edits it in place and then saves.
 */
package sh.stefan.shulkerlayouts

import com.google.gson.GsonBuilder
import net.fabricmc.loader.api.FabricLoader
import java.nio.file.Files
import java.nio.file.Path

object SettingsConfig {
    private val gson = GsonBuilder().setPrettyPrinting().create()
    var current = ModSettings()
        private set

    @JvmField
    val path: Path = FabricLoader.getInstance().configDir.resolve("shulker-layouts-settings.json")

    @JvmStatic
    fun load() {
        if (!Files.exists(path)) {
            current = ModSettings()
            return
        }
        try {
            Files.newBufferedReader(path).use { reader ->
                current = gson.fromJson(reader, ModSettings::class.java) ?: ModSettings()
            }
        } catch (exception: Exception) {
            ShulkerLayouts.LOGGER.error("Could not load settings from {}", path, exception)
            current = ModSettings()
        }
    }

    /**
     * The lambda runs with the current settings as receiver, for example update { enabled = false
     * }, and the file is rewritten afterwards.
     */
    fun update(change: ModSettings.() -> Unit) {
        change(current)
        save()
    }

    @JvmStatic
    fun save() {
        try {
            Files.createDirectories(path.parent)
            Files.newBufferedWriter(path).use { writer ->
                gson.toJson(current, writer)
            }
        } catch (exception: Exception) {
            ShulkerLayouts.LOGGER.error("Could not save settings to {}", path, exception)
        }
    }
}
