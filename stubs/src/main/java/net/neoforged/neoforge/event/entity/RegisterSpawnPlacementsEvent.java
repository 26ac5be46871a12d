// Stand-in for NeoForge's RegisterSpawnPlacementsEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    /** Wildcards where the host binds one type: the mod hands in an entity type of any kind with a predicate for mobs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(EntityType<?> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap,
                         SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {
        SpawnPlacements.register((EntityType) entityType, placementType, heightmap, (SpawnPlacements.SpawnPredicate) predicate);
    }

    public enum Operation { REPLACE }
}
