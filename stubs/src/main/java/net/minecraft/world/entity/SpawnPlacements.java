// Stand-in for the host's SpawnPlacements: the spawn rule of each entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPlacementType> PLACEMENTS = new HashMap<>();

    private SpawnPlacements() {}

    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // Only the placement type is kept; the heightmap and predicate are dropped, so no spawn
        // rule is ever tested, unlike the game.
        PLACEMENTS.put(type, placement);
    }

    public static SpawnPlacementType getPlacementType(EntityType<?> type) { return PLACEMENTS.getOrDefault(type, SpawnPlacementTypes.NO_RESTRICTIONS); }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
