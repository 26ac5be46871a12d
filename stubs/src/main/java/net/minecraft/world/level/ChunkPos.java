// Stand-in for the host's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public long toLong() { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
}
