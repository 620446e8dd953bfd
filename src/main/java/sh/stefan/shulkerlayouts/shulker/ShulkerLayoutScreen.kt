/*
 * Adds save and clear buttons to shulker box screens and links each screen to a stored layout
 * keyed by its displayed title. createButtons is the entry point: it returns nothing unless
 * settings enable the feature and the screen is a shulker box, then places two square buttons at
 * the top right whose actions save or remove the layout. A layout is looked up only when the box
 * has a custom name or settings allow unnamed boxes.
 */
package sh.stefan.shulkerlayouts.shulker

import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.contents.TranslatableContents
import sh.stefan.shulkerlayouts.LayoutConfig
import sh.stefan.shulkerlayouts.SettingsConfig
import sh.stefan.shulkerlayouts.StoredLayout
import sh.stefan.shulkerlayouts.buttons.ClearLayoutButton
import sh.stefan.shulkerlayouts.buttons.SaveLayoutButton

object ShulkerLayoutScreen {

    private const val BUTTON_SIZE = 10
    private const val BUTTON_GAP = 2
    private const val BUTTON_RIGHT_MARGIN = 5
    private const val BUTTON_TOP_MARGIN = 5
    private const val DEFAULT_SHULKER_TITLE = "container.shulkerBox"

    /**
     * The key is the rendered title text, so boxes with the same name share one layout, and all
     * unnamed boxes share one key.
     */
    val ShulkerBoxScreen.layoutKey: String
        get() = title.string

    val ShulkerBoxScreen.hasCustomName: Boolean
        get() {
            val contents = title.contents
            if (contents is TranslatableContents) {
                // Any title that is not translatable counts as a custom name.
                return contents.key != DEFAULT_SHULKER_TITLE
            }
            return true
        }

    val ShulkerBoxScreen.layoutsAllowed: Boolean
        get() = hasCustomName || SettingsConfig.current.allowUnnamedShulkerBoxes

    val ShulkerBoxScreen.storedLayout: StoredLayout?
        get() = if (layoutsAllowed) LayoutConfig.get(layoutKey) else null

    fun ShulkerBoxScreen.saveLayout() {
        // The first 27 slots belong to the shulker box itself.
        val slots = menu.slots
            .take(StoredLayout.SLOT_COUNT)
            .mapIndexedNotNull { index, slot ->
                val stack = slot.item
                if (stack.isEmpty) {
                    null
                } else {
                    // The slot index maps to the item's registry id, and empty slots are left out,
                    // so a missing index means an empty slot.
                    index to BuiltInRegistries.ITEM.getKey(stack.item).toString()
                }
            }
            .toMap(LinkedHashMap())
        LayoutConfig.update(layoutKey, slots)
    }

    fun ShulkerBoxScreen.clearLayout() {
        LayoutConfig.remove(layoutKey)
    }

    @JvmStatic
    fun createButtons(screen: AbstractContainerScreen<*>, left: Int, top: Int, width: Int): List<Button> {
        if (!SettingsConfig.current.enabled) return emptyList()
        if (screen !is ShulkerBoxScreen) return emptyList()

        // With left 100 and width 176, the first button starts at 249 and the second at 261,
        // ending 5 pixels before the right edge at 276.
        val firstButtonX = left + width - 2 * BUTTON_SIZE - BUTTON_GAP - BUTTON_RIGHT_MARGIN
        val buttonY = top + BUTTON_TOP_MARGIN
        val saveLayoutButton = SaveLayoutButton(firstButtonX, buttonY, BUTTON_SIZE, screen.layoutsAllowed) {
            screen.saveLayout()
        }
        val clearLayoutButton =
            ClearLayoutButton(firstButtonX + BUTTON_SIZE + BUTTON_GAP, buttonY, BUTTON_SIZE, screen.layoutsAllowed) {
                screen.clearLayout()
            }
        return listOf(saveLayoutButton, clearLayoutButton)
    }
}
