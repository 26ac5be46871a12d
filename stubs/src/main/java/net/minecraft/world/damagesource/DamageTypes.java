// Stand-in for the host's DamageTypes: the keys of the vanilla damage types, registered in the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageType> IN_FIRE = register("in_fire");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = register("lightning_bolt");
    public static final ResourceKey<DamageType> FALL = register("fall");
    public static final ResourceKey<DamageType> CACTUS = register("cactus");
    public static final ResourceKey<DamageType> DROWN = register("drown");
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = register("out_of_world");
    public static final ResourceKey<DamageType> GENERIC = register("generic");
    public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill");
    public static final ResourceKey<DamageType> WITHER = register("wither");
    public static final ResourceKey<DamageType> FALLING_ANVIL = register("falling_anvil");
    public static final ResourceKey<DamageType> DRAGON_BREATH = register("dragon_breath");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
    public static final ResourceKey<DamageType> TRIDENT = register("trident");
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = register("player_explosion");
    public static final ResourceKey<DamageType> WITHER_SKULL = register("wither_skull");

    private DamageTypes() {}

    /**
     * Each type is registered with its key path as message id and exhaustion 0.1, unlike
     * Minecraft, whose types come from data, with ids such as outOfWorld and exhaustion 0 for
     * several, fall among them.
     */
    private static ResourceKey<DamageType> register(String name) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.create(Registries.DAMAGE_TYPE), key.location(), new DamageType(name, 0.1f));
        return key;
    }
}
