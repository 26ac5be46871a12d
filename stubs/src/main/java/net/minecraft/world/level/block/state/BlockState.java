// Stand-in for the host's BlockState: a block (this stand-in keeps no block properties).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block == net.minecraft.world.level.block.Blocks.AIR; }
    public boolean canOcclude() { return block.properties.canOcclude; }
    @Override public String toString() { return "Block{" + block + "}"; }
}
