// Stand-in for the host's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean canOcclude = true;

        public static Properties of() { return new Properties(); }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties isRedstoneConductor(StatePredicate predicate) { return this; }
        public Properties emissiveRendering(StatePredicate predicate) { return this; }
        public Properties hasPostProcess(StatePredicate predicate) { return this; }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }
}
