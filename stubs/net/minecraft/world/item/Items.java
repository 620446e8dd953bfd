// Stand-in for Minecraft's Items: a few items, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Items {
    public static final Item STONE = register("stone", 64);
    public static final Item DIRT = register("dirt", 64);
    public static final Item TORCH = register("torch", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);

    private static Item register(String path, int maxStackSize) {
        return BuiltInRegistries.ITEM.register(new Identifier("minecraft", path), new Item(maxStackSize));
    }

    public static void bootstrap() {}
}
