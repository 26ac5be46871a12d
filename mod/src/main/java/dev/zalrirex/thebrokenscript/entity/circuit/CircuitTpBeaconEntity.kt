/*
 * Defines a persistent marker mob whose natural spawn is cancelled on every branch of
 * onFinalizeSpawn. The spawn attempt is used only as a position. When the shared hasCircuitSpawned
 * flag in MapVariables is set and the spot passes the location checks, the closest
 * CircuitStareEntity and the closest CircuitStalkEntity within 4000 are each teleported there.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.core.BlockPos
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class CircuitTpBeaconEntity(type: EntityType<CircuitTpBeaconEntity>, world: Level) : Monster(type, world),
    FinalizedSpawn {
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setNoAi(false)
        setPersistenceRequired()
    }

    /**
     * Returning false for every distance, together with setPersistenceRequired in init, keeps a
     * beacon from distance despawning.
     */
    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
        return false
    }

    override fun registerGoals() {
        super.registerGoals()

        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))
        goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // The checks run in this order: sky visible from the block, then y above 30, then a
        // nearest player above y 40. With no player in range the elvis gives 0.0, so the player
        // check passes. A spot at y 25 with no sky and a player at y 12 falls through to the flag
        // check.
        if (world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z))) {
            event.isSpawnCancelled = true
        } else if (y > 30) {
            event.isSpawnCancelled = true
        } else if ((EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(x, y, z), 10000.0)?.y
                ?: 0.0) > 40
        ) {
            event.isSpawnCancelled = true
        } else if (MapVariables.get(world).hasCircuitSpawned) {
            // The beacon itself never spawns; it pulls an existing Circuit to this spot
            event.isSpawnCancelled = true
            // The two searches are independent, so either entity, both or neither may be moved; a
            // null result is skipped by the safe call.
            EntityFinder.findClosestEntityInRange(world, CircuitStareEntity::class.java, Vec3(x, y, z), 4000.0)
                ?.let {
                    it.teleportTo(x, y, z)
                }
            EntityFinder.findClosestEntityInRange(world, CircuitStalkEntity::class.java, Vec3(x, y, z), 4000.0)
                ?.let {
                    it.teleportTo(x, y, z)
                }
        } else {
            // Without the flag set there is nothing to pull, and the spawn is still cancelled.
            event.isSpawnCancelled = true
        }
        return null
    }
}
