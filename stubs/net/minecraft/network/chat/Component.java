// Stand-in for Minecraft's Component (and MutableComponent): a literal text or a translation, then appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

public class Component {
    private final Object contents;
    private final List<Component> siblings = new ArrayList<>();

    private Component(Object contents) { this.contents = contents; }

    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key) { return new Component(new TranslatableContents(key)); }

    /**
     * A literal gives a String here, not Minecraft's PlainTextContents.
     */
    public Object getContents() { return contents; }

    /** Styles are not drawn by the stand-in renderer, so they are not kept. */
    public Component withStyle(ChatFormatting style) { return this; }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(contents.toString());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
