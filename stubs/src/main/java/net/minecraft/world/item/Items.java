// Stand-in for the host's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item IRON_PICKAXE = register("iron_pickaxe");
    public static final Item IRON_AXE = register("iron_axe");
    public static final Item IRON_HELMET = register("iron_helmet");
    public static final Item IRON_CHESTPLATE = register("iron_chestplate");
    public static final Item IRON_LEGGINGS = register("iron_leggings");
    public static final Item IRON_BOOTS = register("iron_boots");
    public static final Item MUSIC_DISC_11 = register("music_disc_11");
    public static final Item MUSIC_DISC_13 = register("music_disc_13");

    private Items() {}

    /**
     * Each is a plain Item, where Minecraft gives its tools and armour their own item classes with
     * durability.
     */
    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties().stacksTo(1)));
    }
}
