// Stand-in for Minecraft's ChatFormatting: the colours the mod uses and the stripping of section-sign codes.
package net.minecraft;

public enum ChatFormatting {
    YELLOW, WHITE;

    public static String stripFormatting(String text) {
        // Strips § with any following character; Minecraft strips only valid format codes.
        return text == null ? null : text.replaceAll("§.", "");
    }
}
