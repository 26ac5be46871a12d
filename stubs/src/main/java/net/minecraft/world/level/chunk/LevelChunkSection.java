// Stand-in for the host's LevelChunkSection: the blocks of a 16x16x16 cube, air where none was set.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final Map<Integer, BlockState> states = new HashMap<>();

    /**
     * Ignores the biome registry, so a section holds no biomes, unlike the game's.
     */
    public LevelChunkSection(Registry<Biome> biomes) {}

    public BlockState getBlockState(int x, int y, int z) { return states.getOrDefault((y << 8) | (z << 4) | x, Blocks.AIR.defaultBlockState()); }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        BlockState old = state.isAir() ? states.remove((y << 8) | (z << 4) | x) : states.put((y << 8) | (z << 4) | x, state);
        return old == null ? Blocks.AIR.defaultBlockState() : old;
    }
}
