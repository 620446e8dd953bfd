// Stand-in for Minecraft's LocalPlayer: the inventory and the open menu.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    public Inventory getInventory() { return inventory; }

    public ItemStack getOffhandItem() { return inventory.getItem(40); }
}
