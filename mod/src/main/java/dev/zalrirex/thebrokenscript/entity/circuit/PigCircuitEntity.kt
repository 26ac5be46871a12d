/*
 * Defines a hostile mob that starts out briefly invisible and refuses to spawn when two or more
 * FalseVillagerEntity or PigCircuitEntity instances are found within 500 blocks. If the spawn goes
 * ahead, it queues its own removal through TheBrokenScript.queueServerWork(18000). Each server
 * tick it reacts to the nearest player within 1000 blocks. Beyond 20 blocks it targets that player
 * and sends the closest iron golem after them too. Within 20 blocks it drops its target and may,
 * rarely, replace itself with a CIRCUIT entity, which its death also summons.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.entity.FalseVillagerEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.Mth
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class PigCircuitEntity(
        type: EntityType<PigCircuitEntity>,
        world: Level,
) : Monster(type, world), FinalizedSpawn {
    /**
     * Persistence is required here, and removeWhenFarAway below returns false, so the normal
     * despawn rules never remove it.
     */
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        isNoAi = false
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()

        // Lower numbers have higher priority; melee chasing runs at 1.2 times base speed, and
        // false means it does not keep following a target it cannot see.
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
            event: FinalizeSpawnEvent,
    ): SpawnGroupData? {
        // Invisibility lasts 100 ticks at amplifier 1, with the ambient flag and visible particles
        // both off.
        addEffect(MobEffectInstance(MobEffects.INVISIBILITY, 100, 1, false, false))
        val entities = EntityFinder.findSortedEntitiesInRange(world, Entity::class.java, Vec3(this.x, this.y, this.z), 500.0)

        var foundDisguisedCircuits = 0
        for (entity in entities) {
            if (entity is FalseVillagerEntity) {
                foundDisguisedCircuits++
            }
            if (entity is PigCircuitEntity) {
                foundDisguisedCircuits++
            }
        }
        // For example, one FalseVillagerEntity plus one PigCircuitEntity gives a count of 2, which
        // cancels the spawn; a count of 0 or 1 lets the spawn proceed and queues the delayed
        // discard instead.
        if (foundDisguisedCircuits >= 2) {
            event.isSpawnCancelled = true
        } else {
            TheBrokenScript.queueServerWork(18000) { this.discard() }
        }

        // Returns null instead of passing livingdata on.
        return null
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun baseTick() {
        super.baseTick()

        val level = this.level()

        if (level !is ServerLevel) return

        // If no player is found within 1000 blocks, neither branch below runs and the current
        // target is left unchanged.
        val nearestPlayer = EntityFinder.findClosestEntityInRange(level, Player::class.java, Vec3(this.x, this.y, this.z), 1000.0)

        // Squared distance is compared with 20² = 400; a player 15 blocks away gives 225 ≤ 400 and
        // takes the close branch.
        if (nearestPlayer != null && nearestPlayer.position().distanceToSqr(this.x, this.y, this.z) <= Mth.square(20.0)) {
            // Roughly one chance in 10000 per tick: the pig is discarded first, then a CIRCUIT is
            // spawned at its block position with a random yaw in [0, 360).
            if (Math.random() < 0.0001) {
                this.discard()

                val entity = TBSEntities.CIRCUIT.get().spawn(level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED)
                if (entity != null) {
                    entity.yRot = level.random.nextFloat() * 360.0f
                }

            } else {
                this.target = null
            }
        } else if (nearestPlayer != null) {
            this.target = nearestPlayer
            val golem = EntityFinder.findClosestEntityInRange(level, IronGolem::class.java, Vec3(this.x, this.y, this.z), 50.0)
            golem?.target = nearestPlayer
        }

        // This daytime check is independent of the player checks above and can remove the pig on
        // any tick during the day.
        if (level.isDay && Math.random() < 0.0001) {
            this.discard()
        }
    }

    /**
     * Vanilla death handling runs first, then a CIRCUIT is summoned at the position where the pig
     * died.
     */
    override fun die(damageSource: DamageSource) {
        super.die(damageSource)

        EntityTypeExt.trySummon(
                TBSEntities.CIRCUIT.get(),
                this.level(),
                this.position(),
        )
    }
}
