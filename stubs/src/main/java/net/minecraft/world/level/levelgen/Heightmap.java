// Stand-in for the host's Heightmap.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Keeps no heights, unlike the game's.
     */
    public Heightmap(net.minecraft.world.level.chunk.ChunkAccess chunk, Types type) {}

    public enum Types { WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
