// Stand-in for Minecraft's AbstractContainerMenu: the slots, the carried stack, and what each click does to them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    public ItemStack getCarried() { return carried; }

    protected abstract void quickMoveStack(int slotIndex);

    /**
     * PICKUP ignores the button, so a right click moves whole stacks, unlike Minecraft's halves
     * and single items. CLONE, THROW and PICKUP_ALL do nothing here.
     */
    public void clicked(int slotIndex, int button, ContainerInput input, LocalPlayer player) {
        Slot slot = slots.get(slotIndex);
        ItemStack stack = slot.getItem();
        boolean fits = stack.isEmpty() || ItemStack.isSameItemSameComponents(stack, carried);
        switch (input) {
            case PICKUP -> {
                if (carried.isEmpty() || !fits) {
                    slot.set(carried);
                    carried = stack;
                } else {
                    carried = placeInto(slot, carried, carried.getCount());
                }
            }
            // One step of a drag: one carried item into the slot.
            case QUICK_CRAFT -> carried = fits ? placeInto(slot, carried, 1) : carried;
            case SWAP -> {
                slot.set(player.getInventory().getItem(button));
                player.getInventory().setItem(button, stack);
            }
            case QUICK_MOVE -> quickMoveStack(slotIndex);
            default -> {}
        }
    }

    /** Moves [stack] into the slots from start to end, matching stacks before empty slots; returns what is left. */
    protected ItemStack moveItemStackTo(ItemStack stack, int start, int end) {
        for (boolean merge : new boolean[] {true, false}) {
            for (int index = start; index < end; index++) {
                Slot slot = slots.get(index);
                if (merge == slot.hasItem() && (!merge || ItemStack.isSameItemSameComponents(slot.getItem(), stack))) {
                    stack = placeInto(slot, stack, stack.getCount());
                }
            }
        }
        return stack;
    }

    /** Puts up to [count] of [stack] into [slot], which is empty or holds the same item; returns what is left. */
    private static ItemStack placeInto(Slot slot, ItemStack stack, int count) {
        if (stack.isEmpty()) {
            return stack;
        }
        int moved = Math.min(count, slot.getMaxStackSize(stack) - slot.getItem().getCount());
        slot.set(stack.copyWithCount(slot.getItem().getCount() + moved));
        return stack.copyWithCount(stack.getCount() - moved);
    }
}
