// Stand-in for the host's Blocks: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * All sixteen blocks are plain Block except the door, so the bell, water, torches, jukebox and
 * grass lack the behaviour their own classes give them in the game, and only stone and bedrock get
 * a destroy time other than 0.
 */
public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noOcclusion());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of().strength(1.5f, 6f));
    public static final Block BEDROCK = register("bedrock", BlockBehaviour.Properties.of().strength(-1f, 3600000f));
    public static final Block GRASS_BLOCK = register("grass_block", BlockBehaviour.Properties.of());
    public static final Block COBBLESTONE = register("cobblestone", BlockBehaviour.Properties.of());
    public static final Block OAK_PLANKS = register("oak_planks", BlockBehaviour.Properties.of());
    public static final Block BELL = register("bell", BlockBehaviour.Properties.of().noOcclusion());
    public static final Block OAK_DOOR = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace("oak_door"), new DoorBlock(BlockBehaviour.Properties.of().noOcclusion()));
    public static final Block WATER = register("water", BlockBehaviour.Properties.of().noOcclusion());
    public static final Block TORCH = register("torch", BlockBehaviour.Properties.of().noOcclusion());
    public static final Block DEEPSLATE = register("deepslate", BlockBehaviour.Properties.of());
    public static final Block NETHERRACK = register("netherrack", BlockBehaviour.Properties.of());
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", BlockBehaviour.Properties.of());
    public static final Block GOLD_BLOCK = register("gold_block", BlockBehaviour.Properties.of());
    public static final Block JUKEBOX = register("jukebox", BlockBehaviour.Properties.of());
    public static final Block REDSTONE_TORCH = register("redstone_torch", BlockBehaviour.Properties.of().noOcclusion());

    private Blocks() {}

    static Block register(String id, BlockBehaviour.Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), new Block(properties));
    }
}
