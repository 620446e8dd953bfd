// Stand-in for Minecraft's GuiGraphicsExtractor: records each thing drawn as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d color %08x", x1, y1, x2, y2, color));
    }

    public void item(ItemStack stack, int x, int y) { drawn.add("item " + stack + " at " + x + "," + y); }

    public void fakeItem(ItemStack stack, int x, int y) { drawn.add("fake item " + stack + " at " + x + "," + y); }

    public void sprite(String sprite, int x, int y) { drawn.add("sprite " + sprite + " at " + x + "," + y); }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        drawn.add("text \"" + text.getString() + "\" centered at " + x + "," + y);
    }
}
