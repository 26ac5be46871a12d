/*
 * A flying hostile monster with a visible custom name that hovers and strolls through the air, and
 * vanishes when a player comes near or when it is day. Each server tick it looks for the closest
 * player within 40 blocks. On a hit it discards itself and, with a 70 in 100 roll, either deals
 * generic damage to that player or summons the NULL_IS_HERE entity where it stood. Gravity is
 * forced off through setNoGravity and aiStep together, and falls are shut out through
 * causeFallDamage, checkFallDamage and the hurt filter, which refuses the same damage kinds as
 * NullEndgameEntity.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.applyRandomRotation
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import kotlin.random.Random
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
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

class NullFlyingEntity(type: EntityType<NullFlyingEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    /**
     * Same base setup as the endgame entity, plus a name tag that stays shown.
     */
    init {
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.xpReward = 0
        this.isNoAi = false
        this.setCustomName(Component.literal("MobIsmissingID"))
        this.isCustomNameVisible = true
        this.setPersistenceRequired()

        // Swaps in a flying move control that turns up to 10 degrees per step; the true flag keeps
        // it hovering when it has no move target.
        this.moveControl = FlyingMoveControl(this, 10, true)
    }

    companion object {
        /**
         * Starts from the vanilla mob defaults and adds 810 health and 53 attack damage.
         * FLYING_SPEED is added next to movement speed, because the flying move control reads it
         * while in the air.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3)
            builder = builder.add(Attributes.MAX_HEALTH, 810.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 53.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
            builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 50.0)
            builder = builder.add(Attributes.ATTACK_KNOCKBACK, 50.0)
            builder = builder.add(Attributes.FLYING_SPEED, 0.3)
            return builder
        }
    }

    /**
     * Air pathing lets the melee and stroll goals plan routes through open space rather than along
     * the ground.
     */
    override fun createNavigation(world: Level?): PathNavigation {
        return FlyingPathNavigation(this, world)
    }

    /**
     * There is no player-target goal, so it only gains a target through HurtByTargetGoal, after
     * something has hurt it and got past the hurt filter. Until then it strolls and looks around.
     */
    override fun registerGoals() {
        super.registerGoals()
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
        return false
    }

    fun getMyRidingOffset(): Double {
        return -0.35
    }

    /**
     * Together with the empty checkFallDamage below, falls never add up or cause damage.
     */
    override fun causeFallDamage(fallDistance: Float, damageMultiplier: Float, source: DamageSource?): Boolean {
        return false
    }

    /**
     * Same refused list as the endgame entity: each listed kind returns false without reaching
     * super.hurt, and every other kind passes with its full amount.
     */
    override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        if (damagesource.`is`(DamageTypes.IN_FIRE))
            return false
        if (damagesource.directEntity is AbstractArrow)
            return false
        if (damagesource.directEntity is Player)
            return false
        if (damagesource.directEntity is ThrownPotion || damagesource.directEntity is AreaEffectCloud)
            return false
        if (damagesource.`is`(DamageTypes.FALL))
            return false
        if (damagesource.`is`(DamageTypes.CACTUS))
            return false
        if (damagesource.`is`(DamageTypes.DROWN))
            return false
        if (damagesource.`is`(DamageTypes.LIGHTNING_BOLT))
            return false
        if (damagesource.`is`(DamageTypes.EXPLOSION) || damagesource.`is`(DamageTypes.PLAYER_EXPLOSION))
            return false
        if (damagesource.`is`(DamageTypes.TRIDENT))
            return false
        if (damagesource.`is`(DamageTypes.FALLING_ANVIL))
            return false
        if (damagesource.`is`(DamageTypes.DRAGON_BREATH))
            return false
        if (damagesource.`is`(DamageTypes.WITHER) || damagesource.`is`(DamageTypes.WITHER_SKULL))
            return false
        return super.hurt(damagesource, amount)
    }

    fun ignoreExplosion(): Boolean {
        return true
    }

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
        // Volume 666 and pitch 1, played at its spawn position. Returning null passes no group
        // data on.
        world.playSound(Vec3(this.x, this.y, this.z), TBSSounds.NULL_SAD.get(), 666f, 1f)
        return null
    }

    /**
     * This runs every tick on the server; client copies stop at the ServerLevel cast.
     */
    override fun baseTick() {
        super.baseTick()
        val world = this.level()
        val level = world as? ServerLevel ?: return
        val coordinates = this.position()

        val player = EntityFinder.findClosestPlayerInRange(level, coordinates, 40.0)
        if (player != null) {
            // The entity is discarded before the roll, yet the rest of this block still runs in
            // the same tick.
            this.discard()
            // Math.random gives a value in [0, 1). For example, 0.42 falls under 0.7 and hurts the
            // player, while 0.85 summons instead, so about 7 of 10 encounters deal damage.
            if (Math.random() < 0.7) {
                // nextInt(1, 10) excludes its upper bound, so the generic damage is 1 to 9.
                player.hurt(level.damageSources().generic(), Random.nextInt(1, 10).toFloat())
            }
            else
            {
                // Spawns the other entity at this one's position and gives it a random rotation,
                // both through the mod's extensions.
                TBSEntities.NULL_IS_HERE.get().trySummon(world, this.position()).applyRandomRotation()
            }
            // Because this runs after discard, it only turns an entity already marked as removed.
            this.lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
        }

        // This check runs even when no player was near, so any daytime tick removes it. When both
        // cases hold, discard is reached twice in one tick.
        if (level.isDay)
            this.discard()
    }

    /**
     * Left empty so that fall handling does nothing when it lands.
     */
    override fun checkFallDamage(y: Double, onGroundIn: Boolean, state: BlockState?, pos: BlockPos?) {

    }


    // Gravity always stays disabled, whatever value is requested
    override fun setNoGravity(flag: Boolean) {
        super.setNoGravity(true)
    }

    /**
     * The flag is set again after every AI step, and the setNoGravity override turns any request
     * into true anyway.
     */
    override fun aiStep() {
        super.aiStep()
        this.setNoGravity(true)
    }
}
