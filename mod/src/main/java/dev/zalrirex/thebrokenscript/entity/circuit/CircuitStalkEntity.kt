/*
 * Defines a circuit monster with the same goals and tick behaviour as the mineshaft walker, but
 * with its own spawn rules in onFinalizeSpawn. Natural spawns are cancelled in a few cases: when
 * the shared hasCircuitSpawned flag is set, when the spot is in the wrong biome, open to the sky
 * or too high, or when the nearest player is too high. A spawn that passes these checks still
 * needs a 1% roll. Spawns with MobSpawnType.COMMAND skip every cancellation. A successful roll
 * plays a sound and sets the flag. It also schedules a task that discards the entity and clears
 * the flag again.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.behaviors.CircuitStalkBehavior
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import dev.zalrirex.thebrokenscript.vars.MapVariables

import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityDimensions
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.Pose
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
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
import net.minecraft.world.level.biome.Biomes
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class CircuitStalkEntity(type: EntityType<CircuitStalkEntity>, world: Level) :
    BaseCircuitEntity(type, world), FinalizedSpawn {

    companion object {
        fun createAttributes(): AttributeSupplier.Builder {
            return Monster.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.2)
                .add(Attributes.MAX_HEALTH, 810.0)
                .add(Attributes.ARMOR, 0.0)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.FOLLOW_RANGE, 16.0)
        }
    }

    init {
        xpReward = 0
        setNoAi(false)
        // The !! throws if STEP_HEIGHT is missing from the attribute map.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 10.6
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent,
    ): SpawnGroupData? {
        // On a non-ServerLevel accessor the method returns before any check, so the spawn is never
        // cancelled there.
        if (world !is ServerLevel) return null
        val pos = blockPosition()
        val mapVars = MapVariables.get(world)
        // Every cancelling branch is guarded by reason != COMMAND, so commands can spawn this
        // entity regardless of the flag, place or roll.
        if (mapVars.hasCircuitSpawned && reason != MobSpawnType.COMMAND) {
            event.setSpawnCancelled(true)
            return null
        }
        // pos.y is the block coordinate, so block y 31 cancels and 30 passes.
        if ((world.getBiome(pos).`is`(TBSConstants.id("null_biome")) || world.getBiome(pos)
                .`is`(Biomes.DEEP_DARK) || world.canSeeSkyFromBelowWater(pos) || pos.y > 30)
            && reason != MobSpawnType.COMMAND
        ) {
            event.setSpawnCancelled(true)
            return null
        }
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, pos.center, 10000.0)
        // With no player within 10000, the elvis yields 0.0 and this check passes.
        if ((player?.y ?: 0.0) > 40.0 && reason != MobSpawnType.COMMAND) {
            event.setSpawnCancelled(true)
            return null
        }
        // A 1% roll; on success 70% of cases play FALSE_CALM_2, so INTEGRITY_WATCHING plays on
        // about 0.3% of spawn attempts. A command spawn that fails the roll still spawns, but it
        // gets no sound, no flag and no discard timer.
        if (Math.random() < 0.01) {
            WorldExt.playSound(
                world, pos.center,
                if (Math.random() < 0.7) TBSSounds.FALSE_CALM_2.get()
                else TBSSounds.INTEGRITY_WATCHING.get(),
                555f,
                1f
            )
            // Setting and syncing the flag makes the check above cancel other natural stalk spawns
            // until the scheduled task clears it.
            mapVars.hasCircuitSpawned = true
            mapVars.syncData(world)
            // After a delay of 18000 passed to queueServerWork, the task discards this entity,
            // then clears and syncs the flag so a new natural spawn can pass the check.
            TheBrokenScript.queueServerWork(18000) {
                this.discard()
                mapVars.hasCircuitSpawned = false
                mapVars.syncData(world)
            }
        } else {
            if (reason != MobSpawnType.COMMAND) {
                event.setSpawnCancelled(true)
            }
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        CircuitStalkBehavior.tick(level(), position(), this)
        // Recomputes the bounding box every tick, after the behaviour tick has run.
        this.refreshDimensions()
    }

    override fun getDefaultDimensions(pose: Pose): EntityDimensions {
        // Scaling by 1f leaves the base dimensions unchanged.
        return super.getDefaultDimensions(pose).scale(1f)
    }

    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        // Only drives animation while getAnimProcedure() returns "empty"; any other value stops
        // this controller.
        if (getAnimProcedure() == "empty") {
            // Idle loops only when the entity is not moving and limbSwingAmount is strictly
            // between -0.15 and 0.15. For example, 0.1 while still gives idle, and 0.2 gives
            // chase.
            if (!event.isMoving && event.limbSwingAmount > -0.15f && event.limbSwingAmount < 0.15f) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("chase"))
        }

        return PlayState.STOP
    }

}
