// Stand-in for the host's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public long toLong() { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
}
