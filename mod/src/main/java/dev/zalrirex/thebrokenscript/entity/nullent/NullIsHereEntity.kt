/*
 * A hostile flying mob that stays loaded, takes no damage from a long list of sources and never
 * falls. On spawn finalization it schedules its own discard through
 * TheBrokenScript.queueServerWork. Every base tick it passes its level and position to
 * NullTitleShowerBehavior. When it is credited with a kill, it may summon the BAN entity and then
 * calls EntityExt.discardNearest for its own class. Gravity is forced off both by the setNoGravity
 * override and again in each aiStep.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.behaviors.NullTitleShowerBehavior
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.control.FlyingMoveControl
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation
import net.minecraft.world.entity.ai.navigation.PathNavigation
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class NullIsHereEntity(type: EntityType<NullIsHereEntity>, world: Level) :
	Monster(type, world),
	FinalizedSpawn {
    /**
     * Sets step height to 0.6, gives no experience on death and marks the mob persistent. It also
     * swaps in a FlyingMoveControl with a maximum turn of 10 that hovers in place.
     */
    init {
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setNoAi(false)
        setPersistenceRequired()
        moveControl = FlyingMoveControl(this, 10, true)
	}

	override fun registerGoals() {
		super.registerGoals()
		this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
		this.goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
		this.goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
		this.targetSelector.addGoal(4, HurtByTargetGoal(this))
		this.goalSelector.addGoal(5, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(6, FloatGoal(this))
	}

	/**
	 * Returns FlyingPathNavigation, which plans paths through air to match the flying move control
	 * set in init.
	 */
	override fun createNavigation(world: Level?): PathNavigation {
        return FlyingPathNavigation(this, world)
	}

	/**
	 * Returning false here, together with setPersistenceRequired in init, means distance from
	 * players never despawns this mob.
	 */
	override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
		return false
	}

	fun getMyRidingOffset(): Double {
		return -0.35
	}

	override fun causeFallDamage(fallDistance: Float, multiplier: Float, source: DamageSource?): Boolean {
		return false
	}

	/**
	 * Each listed source returns false before super.hurt runs, so that hit deals no damage and no
	 * knockback. Player melee is rejected because the direct entity is a Player. For example, an
	 * arrow stops at the AbstractArrow check, while a zombie's melee hit passes every check and
	 * reaches super.hurt with its full amount against 910 maximum health.
	 */
	override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        if (damagesource.`is`(DamageTypes.IN_FIRE)) return false
        if (damagesource.directEntity is AbstractArrow) return false
        if (damagesource.directEntity is Player) return false
        if (damagesource.directEntity is ThrownPotion
            || damagesource.directEntity is AreaEffectCloud
        ) return false
        if (damagesource.`is`(DamageTypes.FALL)) return false
        if (damagesource.`is`(DamageTypes.CACTUS)) return false
        if (damagesource.`is`(DamageTypes.DROWN)) return false
        if (damagesource.`is`(DamageTypes.LIGHTNING_BOLT)) return false
        if (damagesource.`is`(DamageTypes.EXPLOSION) ||
            damagesource.`is`(DamageTypes.PLAYER_EXPLOSION)
        ) return false
        if (damagesource.`is`(DamageTypes.TRIDENT)) return false
        if (damagesource.`is`(DamageTypes.FALLING_ANVIL)) return false
        if (damagesource.`is`(DamageTypes.DRAGON_BREATH)) return false
        if (damagesource.`is`(DamageTypes.WITHER) ||
            damagesource.`is`(DamageTypes.WITHER_SKULL)
        ) return false

        return super.hurt(damagesource, amount)
    }

    fun ignoreExplosion(): Boolean {
        return true
    }

    /**
     * This complements the IN_FIRE check in hurt, since vanilla skips fire-type damage for
     * fire-immune entities.
     */
    override fun fireImmune(): Boolean {
		return true
	}

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // Removes itself shortly after spawning
        TheBrokenScript.queueServerWork(10 * 50) { this.discard() }
        // Returning null means the incoming livingdata is not passed on.
        return null
    }

    companion object {
        /**
         * Builds on the standard mob attributes. Maximum health is 910, attack damage is 313,
         * follow range is 916, and both movement and flying speed are 0.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.0)
            builder = builder.add(Attributes.MAX_HEALTH, 910.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 313.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
            builder = builder.add(Attributes.FLYING_SPEED, 0.0)
            return builder
        }
    }

    /**
     * The ban summon needs the config to be loaded and to hold false. If COMMON is null, the safe
     * call yields null, which is not equal to false, so nothing is summoned. The discardNearest
     * call with a radius of 40.0 runs in every case.
     */
    override fun awardKillScore(entity: Entity, score: Int, damageSource: DamageSource) {
        super.awardKillScore(entity, score, damageSource)

        if (TBSConfigs.COMMON?.disableBanning == false) {
            EntityTypeExt.trySummon(TBSEntities.BAN.get(), level(), BlockPos.containing(getX(), getY(), getZ()))
        }
        EntityExt.discardNearest(NullIsHereEntity::class.java, Vec3(getX(), getY(), getZ()), level(), 40.0)
    }

    override fun baseTick() {
        super.baseTick()
        // Runs after super.baseTick on every tick, passing this entity itself along with its
        // coordinates.
        NullTitleShowerBehavior.tick(level(), getX(), getY(), getZ(), this)
    }

	override fun isPushable(): Boolean {
		return false
	}

    /**
     * With this left empty, fall distance never turns into landing damage or effects.
     */
    override fun checkFallDamage(y: Double, onGroundIn: Boolean, state: BlockState?, pos: BlockPos?) {}

    // Gravity is always kept off, whatever value is requested
    override fun setNoGravity(ignored: Boolean) {
        super.setNoGravity(true)
    }

    override fun aiStep() {
        super.aiStep()
        // Re-asserts no gravity on every AI step. Because of the override above, this call always
        // passes true.
        this.setNoGravity(true)
    }
}
