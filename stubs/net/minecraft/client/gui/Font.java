// Stand-in for Minecraft's Font: handed to text drawing, which the stand-in renderer records instead.
package net.minecraft.client.gui;

public class Font {}
