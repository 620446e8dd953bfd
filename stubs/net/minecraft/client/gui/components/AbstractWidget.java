// Stand-in for Minecraft's AbstractWidget: a labelled box on a screen that can be pressed while active, and drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private Component message;
    private Tooltip tooltip;
    public boolean active = true;

    protected AbstractWidget(int x, int y, int width, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public Tooltip getTooltip() { return tooltip; }

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    /** The host has no mouse, so no widget is ever hovered. */
    public boolean isHovered() { return false; }

    public abstract void onPress();

    /** A press by the player: it reaches an active widget only. */
    public boolean press() {
        if (active) {
            onPress();
        }
        return active;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractDefaultSprite(graphics);
        graphics.centeredText(Minecraft.getInstance().font, message, x + width / 2, y, 0xFFFFFFFF);
    }

    protected void extractDefaultSprite(GuiGraphicsExtractor graphics) {
        graphics.sprite(active ? "widget/button" : "widget/button_disabled", x, y);
    }
}
