/*
 * Gives a mob type the spawn rules of an ordinary hostile monster: the predicate checks the game's
 * monster conditions, and the placement type and heightmap say where a spawn attempt lands.
 */
package dev.zalrirex.thebrokenscript.api.entity

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.SpawnPlacementType
import net.minecraft.world.entity.SpawnPlacementTypes
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.levelgen.Heightmap

/**
 * The usual monster rules: spawns on the ground, where a monster may spawn.
 */
class BasicSpawnConditions : SpawnConditions {
    /**
     * The cast is unchecked and erased at runtime, so it only narrows the type to fit the monster
     * rule check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun predicate(): SpawnPlacements.SpawnPredicate<Mob> = SpawnPlacements.SpawnPredicate { type, level, spawnType, pos, random ->
        Monster.checkMonsterSpawnRules(type as EntityType<out Monster>, level, spawnType, pos, random)
    }
    override val placementType: SpawnPlacementType = SpawnPlacementTypes.ON_GROUND
    /**
     * This heightmap skips leaves, so spawns land on the ground under trees, not on their canopy.
     */
    override val heightmap: Heightmap.Types = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES
}
