package dev.zalrirex.thebrokenscript.api.entity

import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.SpawnPlacementType
import net.minecraft.world.entity.SpawnPlacementTypes
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.level.levelgen.Heightmap

/**
 * Describes how a mob's spawn placement is registered: the spawn predicate,
 * the placement type and the heightmap.
 */
interface SpawnConditions {
    /**
     * A function rather than a property, so implementations may build a new predicate on each
     * call.
     */
    fun predicate(): SpawnPlacements.SpawnPredicate<Mob>
    val placementType: SpawnPlacementType
    val heightmap: Heightmap.Types

    companion object {
        /** Ground placement on the MOTION_BLOCKING_NO_LEAVES heightmap, using the given predicate. */
        fun basicCustomPredicate(custom: SpawnPlacements.SpawnPredicate<Mob>): SpawnConditions = object : SpawnConditions {
            // Returns the same predicate instance on every call.
            override fun predicate(): SpawnPlacements.SpawnPredicate<Mob> = custom
            override val placementType: SpawnPlacementType = SpawnPlacementTypes.ON_GROUND
            override val heightmap: Heightmap.Types = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES

        }
        /**
         * Created once with the companion object and shared by every caller.
         */
        val BASIC = BasicSpawnConditions()
    }
}
