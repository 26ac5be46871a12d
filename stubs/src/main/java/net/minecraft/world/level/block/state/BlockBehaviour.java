// Stand-in for the host's BlockBehaviour: the overridable block callbacks, reached through BlockState.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return null; }
    protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) { return false; }
    /**
     * Always 0, so every block lets light through; the game's default gives opaque full blocks the
     * full light level.
     */
    protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) { return 0; }
    protected boolean skipRendering(BlockState state, BlockState adjacent, Direction side) { return false; }
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) { return false; }
    /**
     * Always a full cube; the game's default returns the block's collision shape.
     */
    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
    protected boolean hasAnalogOutputSignal(BlockState state) { return false; }
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) { return 0; }

    /** Keeps only the destroy time (-1 = unbreakable), which breaking reads back. */
    public static class Properties {
        float destroyTime;
        boolean canOcclude = true;

        public static Properties of() { return new Properties(); }

        /**
         * Keeps the destroy time but drops the explosion resistance, which the game also stores.
         */
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
        /**
         * Every setter from here down ignores its argument, so sound, light level, collision,
         * speed and jump factors stay at defaults, unlike in the game.
         */
        public Properties sound(SoundType sound) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties noCollission() { return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties speedFactor(float factor) { return this; }
        public Properties jumpFactor(float factor) { return this; }
        public Properties isRedstoneConductor(StatePredicate predicate) { return this; }
        public Properties hasPostProcess(StatePredicate predicate) { return this; }
        public Properties emissiveRendering(StatePredicate predicate) { return this; }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }
}
