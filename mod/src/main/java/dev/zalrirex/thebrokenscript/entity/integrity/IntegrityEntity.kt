/*
 * Defines a hostile mob whose server-side tick hunts the closest player, sprays particles, erases
 * blocks around itself and sometimes rewrites the world's day time. The hurt override screens
 * damage before the parent class sees it, so only sources not listed there reach super.hurt.
 * createAttributes supplies the high health, damage and follow range that the goals in
 * registerGoals use when chasing. movementPredicate picks an idle or chase loop only while
 * animProcedure equals "empty".
 */
package dev.zalrirex.thebrokenscript.entity.integrity

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import kotlin.random.Random
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

public class IntegrityEntity(type: EntityType<IntegrityEntity>,world: Level) : UwuableMonster(type, world) {
    init {
        // Killing it yields no experience.
        xpReward = 0
        this.isNoAi = false
        // The !! throws at construction if the attributes built for this type lack STEP_HEIGHT.
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
    }

    override fun registerGoals() {
        super.registerGoals()
        // Lower numbers take priority, so melee at 1.2x speed wins over strolling; false means it
        // stops pathing to a target it cannot see.
        this.goalSelector.addGoal(1,MeleeAttackGoal(this,1.2,false))
        this.goalSelector.addGoal(2,RandomStrollGoal(this,1.0))
        // baseTick reassigns target every tick whenever a player is found, so this goal matters
        // only when none is.
        this.targetSelector.addGoal(3,HurtByTargetGoal(this))
        this.goalSelector.addGoal(4,RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5,FloatGoal(this))
    }



    /**
     * Each listed case returns false, so no damage is taken. Sources not listed, such as ON_FIRE
     * or LAVA, fall through to the parent.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        if (source.`is`(DamageTypes.IN_FIRE)) {
            return false
        }
        // getDirectEntity is the entity that actually touches this mob, not its owner. Arrows are
        // refused whoever shot them, and a player's own melee hit is refused by the next check.
        if (source.getDirectEntity() is AbstractArrow) {
            return false
        }
        if (source.getDirectEntity() is Player) {
            return false
        }
        if (source.getDirectEntity() is ThrownPotion || source.getDirectEntity() is AreaEffectCloud) {
            return false
        }
        if (source.`is`(DamageTypes.FALL)) {
            return false
        }
        if (source.`is`(DamageTypes.CACTUS)) {
            return false
        }
        if (source.`is`(DamageTypes.DROWN)) {
            return false
        }
        if (source.`is`(DamageTypes.LIGHTNING_BOLT)) {
            return false
        }
        if (source.`is`(DamageTypes.EXPLOSION)) {
            return false
        }
        if (source.`is`(DamageTypes.TRIDENT)) {
            return false
        }
        if (source.`is`(DamageTypes.FALLING_ANVIL)) {
            return false
        }
        if (source.`is`(DamageTypes.DRAGON_BREATH)) {
            return false
        }
        if (source.`is`(DamageTypes.WITHER)) {
            return false
        }
        if (source.`is`(DamageTypes.WITHER_SKULL)) {
            return false
        }
        return super.hurt(source, amount)
    }

    override fun baseTick() {
        super.baseTick()
        val pos = this.position()
        val world = this.level()
        // Client copies stop here, so block edits, targeting and time changes happen only on the
        // server.
        if (world !is ServerLevel) return
        // A null result leaves the existing target unchanged.
        val nearestPlayer = EntityFinder.findClosestPlayerInRange(world, pos, 4000.0)
        val blockPos = BlockPos.containing(pos)
        if (nearestPlayer != null) {
            this.target = nearestPlayer
        }

        // Emits 100 particles per tick, spread up to 1.0 on each axis, with speed 0.
        world.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), pos.x, pos.y, pos.z, 100, 1.0, 1.0, 1.0, 0.0)
        // Clears a random block above the entity and at each horizontal neighbour column
        world.setBlock(blockPos.offset(0, Random.nextInt(1,9), 0), Blocks.AIR.defaultBlockState(), 3)
        // nextInt(1,9) excludes 9, so heights run 1 to 8 above the feet block. Flag 3 updates
        // neighbours and notifies clients.
        world.setBlock(blockPos.offset(1, Random.nextInt(1,9), 0), Blocks.AIR.defaultBlockState(), 3)
        world.setBlock(blockPos.offset(-1, Random.nextInt(1,9), 0), Blocks.AIR.defaultBlockState(), 3)
        world.setBlock(blockPos.offset(0, Random.nextInt(1,9), 1), Blocks.AIR.defaultBlockState(), 3)
        world.setBlock(blockPos.offset(0, Random.nextInt(1,9), -1), Blocks.AIR.defaultBlockState(), 3)
        // A 10% chance per tick means that, at 20 ticks per second, the day time jumps about twice
        // a second to a value from 1 to 17999.
        if (java.lang.Math.random() < 0.1) {
            world.dayTime = (Random.nextLong(1L, 18000L))
        }

        // Recomputes the hitbox every tick from the current dimensions.
        refreshDimensions()
    }


    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        // Any other animProcedure value stops this controller. For example, not moving with
        // limbSwingAmount 0.1 plays the idle loop, while 0.2 plays the chase loop.
        if (this.animProcedure == "empty") {
            if (!event.isMoving && event.limbSwingAmount > -0.15f && event.limbSwingAmount < 0.15f) return event.setAndContinue(
                RawAnimation.begin().thenLoop("bossfightidle")
            )
            return event.setAndContinue(RawAnimation.begin().thenLoop("bossfightchase"))
        }
        return PlayState.STOP
    }

    companion object {

        /**
         * With armor at 0, any damage that gets past hurt is not reduced by armor. Follow range
         * 1916 lets the AI keep tracking distant targets.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.6)
            builder = builder.add(Attributes.MAX_HEALTH, 1000.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 1000.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 1916.0)
            builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
            builder = builder.add(Attributes.ATTACK_KNOCKBACK, 10.0)
            return builder
        }
    }
}
