// Stand-in for Minecraft's AbstractContainerScreen: draws a menu's slots and sends slot clicks to the game mode.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int leftPos;
    protected int topPos;
    protected final int imageWidth = 176;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - 166) / 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        menu.slots.forEach(slot -> extractSlot(graphics, slot, mouseX, mouseY));
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        if (slot.hasItem()) {
            // Only the item is recorded; Minecraft also draws the stack's count and bar
            // decorations.
            graphics.item(slot.getItem(), slot.x, slot.y);
        }
    }

    protected void slotClicked(Slot slot, int slotIndex, int button, ContainerInput input) {
        // The passed index is used as is; Minecraft replaces it with the slot's own index when a
        // slot is given.
        minecraft.gameMode.handleContainerInput(menu.containerId, slotIndex, button, input, minecraft.player);
    }

    public void clickSlot(int slotIndex, int button, ContainerInput input) { slotClicked(menu.slots.get(slotIndex), slotIndex, button, input); }
}
