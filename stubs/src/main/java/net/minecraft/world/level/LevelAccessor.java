// Stand-in for the host's LevelAccessor (its LevelReader/LevelWriter/EntityGetter parts folded in).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends BlockGetter {
    MinecraftServer getServer();
    boolean isClientSide();
    BlockState getBlockState(BlockPos pos);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    long dayTime();
    net.minecraft.core.RegistryAccess registryAccess();
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    /** True unless a block that occludes stands somewhere above pos (water and other see-through blocks do not). */
    boolean canSeeSkyFromBelowWater(BlockPos pos);
    Holder<Biome> getBiome(BlockPos pos);
    DimensionType dimensionType();
    default int getMoonPhase() { return dimensionType().moonPhase(dayTime()); }
    /**
     * A fresh default instance each call; the real level derives it from the world difficulty, day
     * time, chunk inhabited time and moon phase.
     */
    default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
}
