// Stand-in for the host's Heightmap.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    private final net.minecraft.world.level.chunk.ChunkAccess chunk;
    private final Types type;

    public Heightmap(net.minecraft.world.level.chunk.ChunkAccess chunk, Types type) { this.chunk = chunk; this.type = type; }

    public enum Types { WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
