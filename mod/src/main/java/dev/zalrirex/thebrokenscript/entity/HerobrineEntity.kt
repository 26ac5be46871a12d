/*
 * Defines a hostile mob that ignores most damage, is not despawned by distance, and appears only
 * rarely and briefly. onFinalizeSpawn cancels most spawn attempts and schedules removal for the
 * rest. While it lives, baseTick runs each server tick, turns it toward the nearest player and
 * discards it once that player comes close. createAttributes gives it a base movement speed of
 * 0.0, which its walking goals scale.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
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
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class HerobrineEntity(type: EntityType<HerobrineEntity>, world: Level) : Monster(type, world),
    FinalizedSpawn {

    /**
     * Persistence here and the false removeWhenFarAway keep it from being despawned by distance;
     * xpReward 0 means killing it drops no experience.
     */
    init {
        getAttribute(Attributes.STEP_HEIGHT)?.baseValue = 0.6
        this.xpReward = 0
        isNoAi = false
        setPersistenceRequired()
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun fireImmune(): Boolean = true

    override fun isPushable(): Boolean = false

    /**
     * Lower priority numbers run first. The speed factors 1.2 and 1.0 multiply the 0.0 base
     * movement speed, so melee chasing and strolling produce no walking.
     */
    override fun registerGoals() {
        super.registerGoals()
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))
        goalSelector.addGoal(5, FloatGoal(this))
    }

    /**
     * Never calls super.hurt, so this override applies no damage. It returns true only for
     * kill-command or out-of-world damage types and false for every other source.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        return source.`is`(DamageTypes.GENERIC_KILL) || source.`is`(DamageTypes.FELL_OUT_OF_WORLD)
    }

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // Spawns only under open sky with a 1% chance, and removes itself after 400 ticks
        if (!world.canSeeSkyFromBelowWater(BlockPos.containing(this.x, this.y, this.z)) || Math.random() < 0.99) {
            // The sky check uses the block containing the entity and is tested first.
            // Math.random() gives a value in [0, 1), so 0.5 cancels the spawn while 0.995 lets it
            // through.
            event.isSpawnCancelled = true
            return null
        } else {
            TheBrokenScript.queueServerWork(400) { this.discard() }
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val level = level()
        // Client-side copies skip tracking entirely.
        if (level !is ServerLevel) return
        val player = EntityFinder.findClosestPlayerInRange(level, this.position(), 1000.0)
        player?.let {
            // Aims the eyes at a point 1.0 above the player's position, roughly at head height.
            this.lookAt(EntityAnchorArgument.Anchor.EYES, it.position().add(0.0, 1.0, 0.0))
            // Discards itself when EntityExt.isWithin reports the player within 100.0 of this
            // position.
            if (EntityExt.isWithin(it, position(), 100.0)) this.discard()
        }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder {
            return Monster.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.MAX_HEALTH, 910.0)
                .add(Attributes.ARMOR, 10.0)
                .add(Attributes.ATTACK_DAMAGE, 13.0)
                .add(Attributes.FOLLOW_RANGE, 1916.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
                .add(Attributes.ATTACK_KNOCKBACK, 10.0)
        }

    }
}
