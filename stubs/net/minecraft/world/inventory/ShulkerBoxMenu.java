// Stand-in for Minecraft's ShulkerBoxMenu: 27 box slots, then 27 inventory and 9 hotbar slots, placed as on the real screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId, Inventory inventory, Container box) {
        super(containerId);
        for (int index = 0; index < 27; index++) {
            // Minecraft's box slots refuse shulker boxes, but these plain slots accept any stack.
            slots.add(new Slot(box, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        }
        for (int index = 9; index < 36; index++) {
            slots.add(new Slot(inventory, index, 8 + index % 9 * 18, 66 + index / 9 * 18));
        }
        for (int index = 0; index < 9; index++) {
            slots.add(new Slot(inventory, index, 8 + index * 18, 142));
        }
    }

    @Override
    protected void quickMoveStack(int slotIndex) {
        Slot slot = slots.get(slotIndex);
        slot.set(slotIndex < 27 ? moveItemStackTo(slot.getItem(), 27, slots.size()) : moveItemStackTo(slot.getItem(), 0, 27));
    }
}
