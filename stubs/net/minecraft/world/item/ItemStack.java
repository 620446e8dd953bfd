// Stand-in for Minecraft's ItemStack: an item and a count, immutable here; items carry no components.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    public Item getItem() { return item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }

    public ItemStack copyWithCount(int count) { return count <= 0 ? EMPTY : new ItemStack(item, count); }

    /**
     * Only the item types are compared, while Minecraft also compares the stacks' components.
     */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) { return first.item == second.item; }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + BuiltInRegistries.ITEM.getKey(item); }
}
