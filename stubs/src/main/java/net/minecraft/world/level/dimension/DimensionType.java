// Stand-in for the host's DimensionType: only the moon phase of a day time.
package net.minecraft.world.level.dimension;

public class DimensionType {
    public int moonPhase(long dayTime) { return (int) (dayTime / 24000L % 8L + 8L) % 8; }
}
