/*
 * Holds saved shulker layouts in memory, keyed by cleaned shulker name, and mirrors the whole map
 * to a pretty-printed JSON file. load must run before get returns anything stored; set, update and
 * a successful remove each rewrite the file through save.
 */
package sh.stefan.shulkerlayouts

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.ChatFormatting
import java.nio.file.Files
import java.nio.file.Path

object LayoutConfig {
    private val gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * The full generic type lets Gson read and write the values as StoredLayout.
     */
    private val configType = object : TypeToken<MutableMap<String, StoredLayout>>() {}.type
    private var layouts: MutableMap<String, StoredLayout> = mutableMapOf()

    @JvmField
    val path: Path = FabricLoader.getInstance().configDir.resolve("shulker-layouts.json")

    @JvmStatic
    fun load() {
        if (!Files.exists(path)) {
            layouts = mutableMapOf()
            return
        }

        try {
            Files.newBufferedReader(path).use { reader ->
                layouts = gson.fromJson(reader, configType) ?: mutableMapOf()
            }
        } catch (exception: Exception) {
            ShulkerLayouts.LOGGER.error("Could not load layout config from {}", path, exception)
            layouts = mutableMapOf()
        }
    }

    @JvmStatic
    fun get(shulkerName: String): StoredLayout? = layouts[key(shulkerName)]

    @JvmStatic
    fun set(shulkerName: String, layout: StoredLayout) {
        layouts[key(shulkerName)] = layout
        save()
    }

    @JvmStatic
    fun update(shulkerName: String, slots: Map<Int, String>) {
        // Merges into any existing layout, so slots missing from the given map keep their old
        // entry.
        val layout = layouts.getOrPut(key(shulkerName)) { StoredLayout() }
        layout.slots.putAll(slots)
        save()
    }

    @JvmStatic
    fun remove(shulkerName: String) {
        // The file is rewritten only when a layout was actually present.
        if (layouts.remove(key(shulkerName)) != null) {
            save()
        }
    }

    @JvmStatic
    fun save() {
        try {
            // Creates the config directory first so the writer does not fail when the directory
            // does not exist yet.
            Files.createDirectories(path.parent)
            Files.newBufferedWriter(path).use { writer ->
                gson.toJson(layouts, configType, writer)
            }
        } catch (exception: Exception) {
            ShulkerLayouts.LOGGER.error("Could not save layout config to {}", path, exception)
        }
    }

    // Formatting codes are stripped so the same name in different colors maps to one layout.
    @JvmStatic
    fun key(shulkerName: String): String = ChatFormatting.stripFormatting(shulkerName)?.trim() ?: shulkerName.trim()
}
