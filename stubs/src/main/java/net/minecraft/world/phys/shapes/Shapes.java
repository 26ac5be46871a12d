// Stand-in for the host's Shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    /**
     * Featureless markers, unlike Minecraft's shapes.
     */
    private static final VoxelShape EMPTY = new VoxelShape(), BLOCK = new VoxelShape();

    private Shapes() {}

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }
}
