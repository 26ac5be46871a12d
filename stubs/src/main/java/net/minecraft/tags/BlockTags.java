// Stand-in for the host's BlockTags: the vanilla block tags the mod tests.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> WOODEN_DOORS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("wooden_doors"));

    private BlockTags() {}
}
