/*
 * Defines a persistent figure built on BaseSiluetEntity that strolls at random and cancels its own
 * spawn wherever the sky can't be seen. Each server tick it turns toward the nearest player's
 * feet. The same tick removes it with a burst of particles once it is day or a player stands
 * within 20 blocks. A death lasts exactly 20 ticks before removal, and the idle loop plays only
 * while animProcedure is "empty".
 */
package dev.zalrirex.thebrokenscript.entity.siluet

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseSiluetEntity
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

/**
 * The plain siluet: a figure under the open sky that wanders and turns to the nearest player.
 * It comes no nearer than that: once a player is within 20 blocks, or when day breaks, it is gone
 * in a burst of particles.
 */
class SiluetEntity(type: EntityType<SiluetEntity>, world: Level) : BaseSiluetEntity(type, world), FinalizedSpawn {
    init {
        // The 0.6 step climbs half blocks, xpReward 0 drops no experience, and persistence keeps
        // it from despawning at a distance.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        goalSelector.addGoal(1, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(2, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * When ImmuneMonster.refuses refuses the source, Monster.hurt is never reached and false
     * reports no hit.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean = !ImmuneMonster.refuses(source) && super.hurt(source, amount)

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // canSeeSkyFromBelowWater treats water above the block as open, so a spot under a lake
        // still passes. Returning null hands on no spawn group data.
        if (!world.canSeeSkyFromBelowWater(blockPosition())) event.isSpawnCancelled = true
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 1000.0)
        // It faces the player's feet, not a point above them.
        if (player != null) lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
        // && binds tighter than ||, so daylight alone removes it, and the distance test runs only
        // when a player was found. For example, a player 19.5 blocks away removes it and one 20.5
        // away does not.
        if (world.isDay || player != null && player.distanceTo(this) <= 20) {
            discard()
            // This is sent after discard, yet x, y and z still hold its last position. The 50
            // particles therefore scatter with offsets of 3 on each axis around where it stood, at
            // speed 0.
            world.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), x, y, z, 50, 3.0, 3.0, 3.0, 0.0)
        }
    }

    /**
     * Loops "idle" while no procedure animation is requested.
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? =
        if (animProcedure == "empty") event.setAndContinue(RawAnimation.begin().thenLoop("idle")) else PlayState.STOP

    override fun tickDeath() {
        // This replaces the inherited death tick. The pre-increment makes the 20th call remove it,
        // and == fires that removal on that one tick only.
        if (++deathTime == 20) remove(RemovalReason.KILLED)
    }

    companion object {
        /**
         * With 10 health it dies quickly once damage gets past ImmuneMonster.refuses.
         */
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.2)
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 316.0)
    }
}
