// Stand-in for the host's VoxelShape: empty or a full block.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    VoxelShape() {}
}
