/*
 * Draws per-slot hints over the first SLOT_COUNT slots of a Shulker Box screen, based on its
 * stored layout. An empty slot with a valid entry shows that item's default stack dimmed by grey,
 * and a filled slot holding a different item gets a yellow tint. Matching items and unassigned
 * slots stay unmarked, and entries that do not parse or are not registered draw nothing.
 */
package sh.stefan.shulkerlayouts.shulker

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import sh.stefan.shulkerlayouts.SettingsConfig
import sh.stefan.shulkerlayouts.StoredLayout

/** Renders layout guide items and wrong-item highlights into Shulker Box screens. */
object ShulkerLayoutRenderer {
    /**
     * Semi-transparent ARGB fills: the grey one dims ghost items and the yellow one marks
     * misplaced items.
     */
    private const val GHOST_OVERLAY_COLOR = 0x70afafaf
    private const val WRONG_ITEM_OVERLAY_COLOR = 0x40ffff00

    /** Draws the stored layout preview or wrong-item highlight for [slot]. */
    @JvmStatic
    fun renderSlot(
        screen: AbstractContainerScreen<*>,
        menu: AbstractContainerMenu,
        graphics: GuiGraphicsExtractor,
        slot: Slot,
    ) {
        val settings = SettingsConfig.current
        if (!settings.enabled || screen !is ShulkerBoxScreen) return

        val slotIndex = menu.slots.indexOf(slot)
        // Only box slots can have layout entries.
        if (slotIndex !in 0..<StoredLayout.SLOT_COUNT) return

        val layout = with(ShulkerLayoutScreen) { screen.storedLayout }
        val itemName = layout?.slots?.get(slotIndex) ?: return
        val itemId = Identifier.tryParse(itemName) ?: return
        // Unregistered ids are skipped so that getValue below only receives known keys.
        if (!BuiltInRegistries.ITEM.containsKey(itemId)) return

        if (slot.hasItem()) {
            if (
                settings.highlightMisplacedItems &&
                BuiltInRegistries.ITEM.getKey(slot.item.item) != itemId
            ) {
                graphics.fill(
                    slot.x,
                    slot.y,
                    slot.x + 16,
                    slot.y + 16,
                    WRONG_ITEM_OVERLAY_COLOR,
                )
            }
            // An occupied slot never shows the ghost item, whether or not it matches.
            return
        }

        if (!settings.showGhostItems) return

        graphics.fakeItem(BuiltInRegistries.ITEM.getValue(itemId).defaultInstance, slot.x, slot.y)
        // The grey fill is drawn after the fake item so that it covers it and sets it apart from a
        // real item.
        graphics.fill(
            slot.x,
            slot.y,
            slot.x + 16,
            slot.y + 16,
            GHOST_OVERLAY_COLOR,
        )
    }
}
