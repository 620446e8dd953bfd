// Stand-in for Minecraft's TranslatableContents: a translation key, shown through a one-language table.
package net.minecraft.network.chat.contents;

import java.util.Map;

public record TranslatableContents(String key) {
    private static final Map<String, String> ENGLISH = Map.of("gui.done", "Done", "container.shulkerBox", "Shulker Box");

    public String getKey() { return key; }

    @Override
    public String toString() { return ENGLISH.getOrDefault(key, key); }
}
