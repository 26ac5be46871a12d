package dev.zalrirex.thebrokenscript.mixins;

import java.util.Map;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Opens a chunk's heightmaps, so that a cleared chunk can be given fresh ones.
 */
@Mixin(ChunkAccess.class)
public interface ChunkAccessAccessor {
    @Accessor("heightmaps")
    Map<Heightmap.Types, Heightmap> getHeightmaps();
}
