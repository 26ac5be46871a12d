// Stand-in for the host's BlockHitResult: where a ray met a block, or the block at its end on a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    private final Vec3 location;
    private final BlockPos blockPos;
    private final boolean miss;

    public BlockHitResult(Vec3 location, BlockPos blockPos, boolean miss) { this.location = location; this.blockPos = blockPos; this.miss = miss; }

    public Vec3 getLocation() { return location; }
    public BlockPos getBlockPos() { return blockPos; }
    public boolean isMiss() { return miss; }
}
