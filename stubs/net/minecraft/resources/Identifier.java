// Stand-in for Minecraft's Identifier: a namespace:path pair, parsed with the real format's characters.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /**
     * ":stone" gives null here, while Minecraft reads it as minecraft:stone.
     */
    public static Identifier tryParse(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
