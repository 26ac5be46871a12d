// Stand-in for the host's BlockState: a block (this stand-in keeps no block properties); calls reach the block through it.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;

    /** The state each other value of a property leads to (none here). */
    public final Table<Property<?>, Comparable<?>, BlockState> neighbours = ImmutableTable.of();

    public BlockState(Block block) { this.block = block; }

    /**
     * No state here has properties, so this map is empty and getValue below throws for any
     * property, where the game returns each value its block defines.
     */
    public Map<Property<?>, Comparable<?>> getValues() { return Map.of(); }
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        throw new IllegalArgumentException(this + " has no property " + property.getName());
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(net.minecraft.tags.TagKey<Block> tag) { return tag.contains(net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block)); }
    /**
     * True only for the AIR block here; the game's check also counts cave and void air.
     */
    public boolean isAir() { return block == net.minecraft.world.level.block.Blocks.AIR; }
    public boolean canOcclude() { return block.properties.canOcclude; }
    public boolean hasBlockEntity() { return block instanceof EntityBlock; }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }

    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { block.onPlace(this, level, pos, old, moved); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { block.onRemove(this, level, pos, newState, moved); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }
    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
    public int getAnalogOutputSignal(Level level, BlockPos pos) { return block.getAnalogOutputSignal(this, level, pos); }
    @Override public String toString() { return "Block{" + block + "}"; }
}
