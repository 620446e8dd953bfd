/*
 * Decides, for clicks in a Shulker Box screen that has a stored layout, whether the vanilla click
 * may go through, returning false to cancel it. Pickups, drags and number-key swaps into box slots
 * are allowed only when the incoming item fits that slot's layout entry. Shift-clicks from outside
 * the box are cancelled and replayed as plain left clicks from a placement plan. The plan fills
 * assigned slots already holding the item, then empty assigned slots, then unassigned slots in the
 * same two steps. Box slots are taken to be menu indexes 0 until SLOT_COUNT.
 */
package sh.stefan.shulkerlayouts.shulker

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.Identifier
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.ContainerInput
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import sh.stefan.shulkerlayouts.SettingsConfig
import sh.stefan.shulkerlayouts.StoredLayout

object ShulkerLayoutClickHandler {
    @JvmStatic
    fun shouldAllowClick(
        screen: AbstractContainerScreen<*>,
        menu: AbstractContainerMenu,
        clickedSlot: Slot?,
        button: Int,
        input: ContainerInput,
    ): Boolean {
        val settings = SettingsConfig.current
        // Every early true leaves vanilla behaviour untouched, so clicks are restricted only when
        // the feature is on and a layout exists.
        if (!settings.enabled || screen !is ShulkerBoxScreen) return true

        val layout = with(ShulkerLayoutScreen) { screen.storedLayout } ?: return true
        // A null slot becomes -1, which lies outside the box range, so the placement checks let it
        // through.
        val clickedSlotIndex = if (clickedSlot != null) menu.slots.indexOf(clickedSlot) else -1

        // Each setting gates its own kind of click: shift-clicks depend only on routing, and every
        // other input depends only on enforcement.
        if (input == ContainerInput.QUICK_MOVE && !settings.smartShiftClickRouting) return true
        if (input != ContainerInput.QUICK_MOVE && !settings.enforceLayoutPlacement) return true

        return when (input) {
            ContainerInput.PICKUP -> canPlaceCarriedStack(layout, menu, clickedSlotIndex)
            ContainerInput.QUICK_MOVE -> handleQuickMove(menu, layout, clickedSlotIndex, clickedSlot)
            ContainerInput.SWAP -> canSwapIntoSlot(layout, clickedSlotIndex, button)
            // Drag distribution is checked against the carried stack for each slot it reaches, the
            // same way as a single placement.
            ContainerInput.QUICK_CRAFT -> canPlaceCarriedStack(layout, menu, clickedSlotIndex)
            ContainerInput.CLONE,
            ContainerInput.THROW,
            ContainerInput.PICKUP_ALL,
            -> true
        }
    }

    /**
     * Clicking a box slot with an empty cursor only picks up, so it is allowed; putting a held
     * stack into a box slot needs a layout match.
     */
    private fun canPlaceCarriedStack(
        layout: StoredLayout,
        menu: AbstractContainerMenu,
        slotIndex: Int,
    ): Boolean = !isShulkerSlot(slotIndex) || menu.carried.isEmpty || slotMatchesLayout(layout, slotIndex, menu.carried)

    private fun canSwapIntoSlot(
        layout: StoredLayout,
        slotIndex: Int,
        button: Int,
    ): Boolean {
        // Only buttons 0-8 and 40 bring a stack in; any other button yields an empty stack, which
        // is allowed.
        if (!isShulkerSlot(slotIndex)) return true
        val incomingStack = getSwappedStack(button)
        return incomingStack.isEmpty || slotMatchesLayout(layout, slotIndex, incomingStack)
    }

    /** Shift-clicks from outside the box are routed manually, so the vanilla click is cancelled. */
    private fun handleQuickMove(
        menu: AbstractContainerMenu,
        layout: StoredLayout,
        sourceSlotIndex: Int,
        sourceSlot: Slot?,
    ): Boolean {
        // Shift-clicks from inside the box, or with no slot, keep the vanilla move out of the box.
        if (sourceSlot == null || isShulkerSlot(sourceSlotIndex)) return true

        moveStackIntoShulker(menu, layout, sourceSlotIndex, sourceSlot.item)
        // False is returned even when nothing was moved, for example when no slot has room, so the
        // shift-click is cancelled and the item stays where it is.
        return false
    }

    private val shulkerSlotIndexes = 0..<StoredLayout.SLOT_COUNT

    private fun moveStackIntoShulker(
        menu: AbstractContainerMenu,
        layout: StoredLayout,
        sourceSlotIndex: Int,
        sourceStack: ItemStack,
    ) {
        // The replay works through the cursor, so while a stack is held no routing happens, though
        // the shift-click is still cancelled.
        if (sourceStack.isEmpty || !menu.carried.isEmpty) return

        val plan = createPlacementPlan(menu, layout, sourceStack)
        if (plan.destinationSlotIndexes.isEmpty()) return

        // The first click lifts the whole source stack onto the cursor, each destination click
        // drops as much as fits, and a final click returns any remainder to the now empty source
        // slot.
        sendPickupClick(menu, sourceSlotIndex)
        for (slotIndex in plan.destinationSlotIndexes) {
            sendPickupClick(menu, slotIndex)
        }

        if (plan.remainingItemCount > 0) {
            sendPickupClick(menu, sourceSlotIndex)
        }
    }

    private fun createPlacementPlan(
        menu: AbstractContainerMenu,
        layout: StoredLayout,
        sourceStack: ItemStack,
    ): PlacementPlan {
        // The loop simulates those clicks: 64 items and an assigned slot holding 60 of a 64 limit
        // gives space 4 and leaves 60, then an empty assigned slot takes all 60 and the loop stops
        // with remainder 0.
        var remainingItemCount = sourceStack.count
        val destinationSlotIndexes = mutableListOf<Int>()

        for (slotIndex in orderedDestinationCandidates(menu, layout, sourceStack)) {
            val slot = menu.slots[slotIndex]
            val availableSpace = availableSpace(slot, sourceStack)
            // Full slots are left out so no click is spent on them.
            if (availableSpace <= 0) continue

            destinationSlotIndexes += slotIndex
            remainingItemCount -= minOf(remainingItemCount, availableSpace)
            if (remainingItemCount == 0) break
        }

        return PlacementPlan(destinationSlotIndexes, remainingItemCount)
    }

    private fun orderedDestinationCandidates(
        menu: AbstractContainerMenu,
        layout: StoredLayout,
        sourceStack: ItemStack,
    ): List<Int> {
        // Box slots are split into those with a layout entry and those without, each kept in index
        // order.
        val assignedSlots = shulkerSlotIndexes.filter { layout.slots.containsKey(it) }
        val freeSlots = shulkerSlotIndexes.filterNot { layout.slots.containsKey(it) }

        // Merge targets come before empty slots in each group, and no index repeats because one
        // test needs an item and the other needs none. The final filter drops assigned slots whose
        // entry names another item, while unassigned slots always pass.
        return buildList {
            addAll(assignedSlots.filter { isMergeDestination(menu.slots[it], sourceStack) })
            addAll(assignedSlots.filter { isEmptyDestination(menu.slots[it], sourceStack) })
            addAll(freeSlots.filter { isMergeDestination(menu.slots[it], sourceStack) })
            addAll(freeSlots.filter { isEmptyDestination(menu.slots[it], sourceStack) })
        }.filter { slotMatchesLayout(layout, it, sourceStack) }
    }

    /**
     * Merging requires the same item and the same components, so the item can stack with what the
     * slot already holds.
     */
    private fun isMergeDestination(
        slot: Slot,
        sourceStack: ItemStack,
    ): Boolean = slot.mayPlace(sourceStack) && !slot.item.isEmpty && ItemStack.isSameItemSameComponents(sourceStack, slot.item)

    private fun isEmptyDestination(
        slot: Slot,
        sourceStack: ItemStack,
    ): Boolean = slot.mayPlace(sourceStack) && slot.item.isEmpty

    /**
     * An empty slot offers its limit for the incoming stack, and an occupied slot offers whatever
     * is left under the limit for the item already in it.
     */
    private fun availableSpace(
        slot: Slot,
        sourceStack: ItemStack,
    ): Int =
        if (slot.item.isEmpty) {
            slot.getMaxStackSize(sourceStack)
        } else {
            slot.getMaxStackSize(slot.item) - slot.item.count
        }

    private fun slotMatchesLayout(
        layout: StoredLayout,
        slotIndex: Int,
        stack: ItemStack,
    ): Boolean {
        // A slot with no layout entry accepts any item, and an entry that does not parse as an
        // identifier accepts none.
        val itemName = layout.slots[slotIndex] ?: return true
        val itemId = Identifier.tryParse(itemName) ?: return false
        return BuiltInRegistries.ITEM.getKey(stack.item) == itemId
    }

    /** Buttons 0-8 swap with the hotbar, 40 with the offhand. */
    private fun getSwappedStack(button: Int): ItemStack {
        // With no player there is nothing to swap in, so the swap counts as allowed.
        val player = Minecraft.getInstance().player ?: return ItemStack.EMPTY
        return when (button) {
            in 0..8 -> player.inventory.getItem(button)
            40 -> player.offhandItem
            else -> ItemStack.EMPTY
        }
    }

    private fun sendPickupClick(
        menu: AbstractContainerMenu,
        slotIndex: Int,
    ) {
        val minecraft = Minecraft.getInstance()
        val player = minecraft.player ?: return
        val gameMode = minecraft.gameMode ?: return
        // Button 0 with PICKUP acts as a left click and goes through the game mode like a real
        // click; without a player or game mode the click is skipped.
        gameMode.handleContainerInput(menu.containerId, slotIndex, 0, ContainerInput.PICKUP, player)
    }

    /**
     * -1 and every index past the box fall outside this range, so clicks on those slots are never
     * restricted.
     */
    private fun isShulkerSlot(slotIndex: Int): Boolean = slotIndex in shulkerSlotIndexes

    private data class PlacementPlan(
        val destinationSlotIndexes: List<Int>,
        val remainingItemCount: Int,
    )
}
