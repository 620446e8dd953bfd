/*
 * Drives the mod as a player would, with the client and loader stubs as host. Before each test the
 * config directory is deleted, the main entrypoints run again so both configs start from defaults,
 * and the shared client gets a new player. Helpers open a shulker box screen over the test's
 * 27-slot box, set slots directly, click them through the game mode, press widgets by label and
 * read back the recorded drawing. Tests of saving call load() before asserting, so the values come
 * back through the config's loading.
 */
package sh.stefan.shulkerlayouts

import com.terraformersmc.modmenu.api.ModMenuApi
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.CycleButton
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen
import net.minecraft.client.player.LocalPlayer
import net.minecraft.network.chat.Component
import net.minecraft.world.Container
import net.minecraft.world.inventory.ContainerInput.*
import net.minecraft.world.inventory.ShulkerBoxMenu
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.nio.file.Files

/** Plays the client: the mod is reached through its entrypoints and its mixin only. */
class ShulkerLayoutsTest {
    private val minecraft = Minecraft.getInstance()
    /**
     * JUnit makes a new instance for each test, so each test gets an empty box, which every screen
     * it opens shares.
     */
    private val box = Container(27)

    @BeforeEach
    fun startWithEmptyConfig() {
        // With no config files, the initialize call that follows leaves both configs at their
        // defaults.
        FabricLoader.getInstance().configDir.toFile().deleteRecursively()
        initialize()
        // The client is a singleton that outlives tests, so a new player drops the inventory left
        // by earlier ones.
        minecraft.player = LocalPlayer()
    }

    private fun initialize() = FabricLoader.getInstance().getEntrypoints("main", ModInitializer::class.java).forEach { it.onInitialize() }

    private fun open(name: String? = "Tools"): ShulkerBoxScreen {
        val menu = ShulkerBoxMenu(1, minecraft.player.inventory, box)
        minecraft.player.containerMenu = menu
        val title = if (name == null) Component.translatable("container.shulkerBox") else Component.literal(name)
        minecraft.setScreenAndShow(ShulkerBoxScreen(menu, minecraft.player.inventory, title))
        return minecraft.screen as ShulkerBoxScreen
    }

    /**
     * Sets the slot without a click, so the mod's placement rules do not apply; a null item with
     * count 0 empties it.
     */
    private fun ShulkerBoxScreen.put(slot: Int, item: Item?, count: Int = 1) = menu.slots[slot].set(ItemStack(item, count))

    private fun ShulkerBoxScreen.slots(vararg slots: Int) = slots.map { menu.slots[it].item.toString() }

    private fun Screen.press(label: String) = renderables.first { it.message.string.contains(label) }.press()

    private fun Screen.render() = GuiGraphicsExtractor().also { extractRenderState(it, 0, 0, 0f) }.drawn

    /** Picks [item] up from an inventory slot and clicks box slot [slot] with it. */
    private fun ShulkerBoxScreen.place(item: Item, slot: Int) {
        // A refused click leaves the item carried, and later drag clicks reuse it.
        put(40, item)
        clickSlot(40, 0, PICKUP)
        clickSlot(slot, 0, PICKUP)
    }

    /** "Tools" gets stone in slot 0 and dirt in slot 1; the box is left empty. */
    private fun saveToolsLayout() = open().apply {
        put(0, STONE)
        put(1, DIRT)
        // The box is emptied after saving, so callers start with the layout stored and no items
        // placed.
        press("Save")
        (0..<27).forEach { put(it, null, 0) }
    }

    @Test
    fun `start loads the saved layouts and settings, and a missing or broken file gives the defaults`() {
        // For each kind of bad file, valid files must load first; then both are deleted (null) or
        // overwritten with broken JSON, and must give defaults.
        for (broken in listOf(null, "{not json")) {
            Files.createDirectories(LayoutConfig.path.parent)
            Files.writeString(LayoutConfig.path, """{"Tools": {"slots": {"0": "minecraft:stone"}}}""")
            Files.writeString(SettingsConfig.path, """{"showGhostItems": false}""")
            initialize()
            assertEquals(mapOf(0 to "minecraft:stone"), LayoutConfig.get("Tools")?.slots)
            assertFalse(SettingsConfig.current.showGhostItems)
            listOf(LayoutConfig.path, SettingsConfig.path).forEach { if (broken == null) Files.delete(it) else Files.writeString(it, broken) }
            initialize()
            assertNull(LayoutConfig.get("Tools"))
            assertEquals(ModSettings(), SettingsConfig.current)
        }
    }

    @Test
    fun `save stores the occupied box slots under the name without formatting, merged into the stored layout`() {
        // The section-sign code is stripped from the stored name, and slot 30, outside the box, is
        // not stored.
        open("§6Tools").apply {
            put(0, STONE)
            put(30, DIAMOND)
            press("Save")
            // Slot 0 is emptied before the second save but keeps its entry: a save adds and
            // replaces entries but does not drop them.
            put(0, null, 0)
            put(1, DIRT)
            press("Save")
        }
        LayoutConfig.load()
        // Another colour code and a trailing space still find the layout.
        assertEquals(mapOf(0 to "minecraft:stone", 1 to "minecraft:dirt"), LayoutConfig.get("§cTools ")?.slots)
    }

    @Test
    fun `clear removes the layout of the box's name`() {
        saveToolsLayout().press("Clear")
        LayoutConfig.load()
        assertNull(LayoutConfig.get("Tools"))
    }

    @Test
    fun `buttons are drawn in shulker boxes and work in named ones, or in any when unnamed ones are allowed`() {
        assertEquals(listOf("Save layout", "Clear layout"), open().renderables.filter { it.active }.map { it.message.string })
        assertTrue(open().render().containsAll(listOf("fill 276,47 to 278,49 color ff55ff55", "fill 288,44 to 290,46 color ffff5555")))
        val unnamed = open(null).renderables
        // press returns false when inactive, so this checks that both widgets are inactive and
        // that a press does nothing.
        assertTrue(unnamed.size == 2 && unnamed.none { it.active || it.press() })
        assertEquals("Layouts only work in named shulker boxes", unnamed[0].tooltip.message().string)
        SettingsConfig.update { allowUnnamedShulkerBoxes = true }
        assertTrue(open(null).renderables.all { it.active })
    }

    @Test
    fun `empty assigned slots show a ghost item and wrong items a yellow overlay`() {
        saveToolsLayout().put(1, DIAMOND)
        // Under another colour code, empty slot 0 gets a fake stone and a fill over its square
        // 8,18 to 24,34; slot 1, holding a diamond where dirt belongs, gets a fill over 26,18 to
        // 42,34.
        val drawn = open("§cTools").render()
        assertTrue(drawn.containsAll(listOf("fake item 1 minecraft:stone at 8,18", "fill 8,18 to 24,34 color 70afafaf", "fill 26,18 to 42,34 color 40ffff00")))
    }

    @Test
    fun `unknown and malformed item ids draw nothing and take no item`() {
        LayoutConfig.set("Tools", StoredLayout(mutableMapOf(0 to "minecraft:nothing", 1 to "Not An Id!")))
        open().apply {
            put(0, STONE)
            // Stone in slot 0 gets no overlay either, since its assigned id names no item.
            assertTrue(render().none { it.startsWith("fake") || it.startsWith("fill 8,18") || it.startsWith("fill 26,18") })
            place(DIRT, 1)
            // Slot 1 refused the dirt, so a malformed id blocks the slot rather than freeing it.
            assertEquals(listOf("empty"), slots(1))
        }
    }

    @Test
    fun `pickups, drags and hotbar or offhand swaps of wrong items into assigned slots are refused`() {
        saveToolsLayout().apply {
            place(DIRT, 0)
            // A drag onto assigned slot 0 leaves it empty; the next one, on unassigned slot 5,
            // puts the carried dirt there.
            clickSlot(0, 0, QUICK_CRAFT)
            assertEquals(listOf("empty"), slots(0))
            clickSlot(5, 0, QUICK_CRAFT)
            place(STONE, 0)
            put(57, DIRT)
            // Dirt swapped into stone's slot 0, from slot 57 with button 3 or from inventory index
            // 40 with button 40, is refused; the same swap into slot 1, assigned dirt, goes
            // through.
            clickSlot(0, 3, SWAP)
            minecraft.player.inventory.setItem(40, ItemStack(DIRT, 1))
            clickSlot(0, 40, SWAP)
            clickSlot(1, 3, SWAP)
            assertEquals(listOf("1 minecraft:stone", "1 minecraft:dirt", "1 minecraft:dirt"), slots(0, 1, 5))
        }
    }

    @Test
    fun `shift-click fills assigned slots first, then unassigned ones, and sends the rest back`() {
        LayoutConfig.set("Tools", StoredLayout(mutableMapOf(5 to "minecraft:stone", 6 to "minecraft:stone")))
        open().apply {
            put(5, STONE, 60)
            put(30, STONE, 10)
            // 60 stone in slot 5 plus 10 shift-clicked: 4 fill slot 5 to 64, and 6 go to slot 6,
            // also assigned, ahead of unassigned slot 0.
            clickSlot(30, 0, QUICK_MOVE)
            assertEquals(listOf("64 minecraft:stone", "6 minecraft:stone", "empty", "empty"), slots(5, 6, 0, 30))
            (0..<27).forEach { put(it, TORCH) }
            put(5, STONE, 60)
            put(30, STONE, 10)
            // Every box slot but 5 now holds a torch, so 4 stone top slot 5 up to 64 and 6 stay in
            // slot 30, with nothing carried.
            clickSlot(30, 0, QUICK_MOVE)
            assertEquals(listOf("64 minecraft:stone", "6 minecraft:stone", "empty"), slots(5, 30) + menu.carried.toString())
        }
    }

    @Test
    fun `mod menu opens the settings, each option is saved at once and Done returns`() {
        val box = open()
        val api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi::class.java).single()
        minecraft.setScreenAndShow(api.modConfigScreenFactory.create(box))
        val settings = minecraft.screen
        assertEquals(6, settings.renderables.count { it is CycleButton<*> })
        assertTrue(settings.render().contains("text \"Shulker Layouts Settings\" centered at 213,18"))
        // One press steps the option from on to off and saves it at once, as load then reads back.
        settings.press("Highlight Misplaced Items")
        SettingsConfig.load()
        assertFalse(SettingsConfig.current.highlightMisplacedItems)
        settings.press("Done")
        assertSame(box, minecraft.screen)
    }

    @Test
    fun `each switch turns its behaviour off`() {
        LayoutConfig.set("Tools", StoredLayout(mutableMapOf(0 to "minecraft:stone", 5 to "minecraft:stone")))
        // All but the master switch off: slot 0 takes dirt, no fake item or misplaced-item fill is
        // drawn, and shift-click uses the first free slot, 1, instead of assigned slot 5.
        SettingsConfig.update { showGhostItems = false; highlightMisplacedItems = false; smartShiftClickRouting = false; enforceLayoutPlacement = false }
        open().apply {
            place(DIRT, 0)
            assertTrue(render().none { it.startsWith("fake") || it.endsWith("40ffff00") })
            put(30, STONE)
            clickSlot(30, 0, QUICK_MOVE)
            assertEquals(listOf("1 minecraft:dirt", "1 minecraft:stone", "empty"), slots(0, 1, 5))
        }
        // With the master switch off, ghosts and enforcement set on change nothing: no buttons, no
        // fake item, and slot 5, assigned stone, takes dirt.
        SettingsConfig.update { enabled = false; showGhostItems = true; enforceLayoutPlacement = true }
        open().apply {
            assertTrue(renderables.isEmpty() && render().none { it.startsWith("fake") })
            place(DIRT, 5)
            assertEquals(listOf("1 minecraft:dirt"), slots(5))
        }
    }
}
