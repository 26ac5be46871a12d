/*
 * Defines a persistent, zero-XP Circuit mob that allows only one instance at a time through the
 * shared hasCircuitSpawned flag in MapVariables. onFinalizeSpawn checks that flag, the spawn spot
 * and the nearest player's height, then lets a spawn through on a 1% roll. On that path it sets
 * and syncs the flag and queues a task that later discards the entity and clears the flag. Each
 * base tick hands the entity to CircuitStalkBehavior.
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
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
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

class CircuitStareEntity(type: EntityType<CircuitStareEntity>, world: Level) :
    BaseCircuitEntity(type, world), FinalizedSpawn {
    /**
     * setPersistenceRequired stops natural despawning, so removal comes from something else, such
     * as the queued discard below.
     */
    init {
        xpReward = 0
        setNoAi(false)
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        setPersistenceRequired()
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
        // A non-server accessor returns early without cancelling the event.
        if (world !is ServerLevel) return null
        val pos = blockPosition()
        val vars = MapVariables.get(world)

        if (vars.hasCircuitSpawned) {
            event.isSpawnCancelled = true
        } else if (world.getBiome(pos).`is`(TBSConstants.id("null_biome")) || world.getBiome(pos).`is`(Biomes.DEEP_DARK) || world.canSeeSkyFromBelowWater(pos) || pos.y > 30) {
            // This branch is reached in null_biome, in the deep dark, where the sky is visible
            // from the spot, or above y 30; a spawn at y 31 is refused.
            event.isSpawnCancelled = true
        } else if ((EntityFinder.findClosestEntityInRange(world, Player::class.java, pos.center, 10000.0)?.y
                ?: 0.0) > 40
        ) {
            // With no player within range 10000 the elvis gives 0.0, so this check passes; a
            // nearest player at y 41 cancels.
            event.isSpawnCancelled = true
        } else if (Math.random() < 0.01) {
            // On a second roll below 0.7 (about 70%) the sound is FALSE_CALM_2, otherwise
            // INTEGRITY_WATCHING, played at volume 555.
            val sound = if (Math.random() < 0.7) TBSSounds.FALSE_CALM_2.get() else TBSSounds.INTEGRITY_WATCHING.get()
            WorldExt.playSound(world, pos.center, sound, 555f, 1f)
            vars.hasCircuitSpawned = true
            // The queued task syncs again after clearing the flag, so later spawn attempts can
            // pass the first check.
            vars.syncData(world)
            // Despawn later and allow the next spawn
            TheBrokenScript.queueServerWork(18000) {
                discard()
                vars.hasCircuitSpawned = false
                vars.syncData(world)
            }
        } else {
            event.isSpawnCancelled = true
        }
        // Null is returned on every path, including the successful one.
        return null
    }

    override fun baseTick() {
        super.baseTick()
        CircuitStalkBehavior.tick(level(), this.position(), this)
        refreshDimensions()
    }

    /**
     * A still entity with limb swing strictly between -0.15 and 0.15 loops "idle"; 0.1 gives idle,
     * while 0.15 or any movement gives "chase". Any other animProcedure stops this controller.
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        if (animProcedure == "empty") {
            return if (!event.isMoving && event.limbSwingAmount > -0.15f && event.limbSwingAmount < 0.15f) {
                event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
            } else event.setAndContinue(RawAnimation.begin().thenLoop("chase"))
        }
        return PlayState.STOP
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder {
            return Monster.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.MAX_HEALTH, 110.0)
                .add(Attributes.ARMOR, 0.0)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.FOLLOW_RANGE, 816.0)
        }
    }
}
