// Stand-in for Minecraft's Slot: one place of a Container, at a position on the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int index;
    public final int x;
    public final int y;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(index); }

    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) { container.setItem(index, stack); }

    public boolean mayPlace(ItemStack stack) { return true; }

    /**
     * Only the stack's own limit applies here, while Minecraft's Slot also caps it by the
     * container's limit.
     */
    public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }
}
