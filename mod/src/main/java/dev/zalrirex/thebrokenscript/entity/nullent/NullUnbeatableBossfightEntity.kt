/*
 * Defines a persistent, fire-immune melee monster whose hurt never reaches Monster.hurt, so its
 * health stays at the 200 set in createAttributes. Each server tick, baseTick points its target at
 * the nearest player, and MeleeAttackGoal chases and strikes that target.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * A fight with Null that cannot be won: nothing lowers its health, and it hunts the nearest player.
 */
class NullUnbeatableBossfightEntity(type: EntityType<NullUnbeatableBossfightEntity>, world: Level) : Monster(type, world) {
    init {
        // A 1.1 step lets it climb full blocks without jumping.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 1.1
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        // It runs at 1.2 times its movement speed; false means it drops a target it cannot see.
        // Because baseTick sets the target again every tick, the goal has one whenever a player is
        // within the 4000 range given to EntityFinder.
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * Only GENERIC_KILL and falling out of the world report a hit, and super.hurt is never called.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean =
        source.`is`(DamageTypes.GENERIC_KILL) || source.`is`(DamageTypes.FELL_OUT_OF_WORLD)

    override fun fireImmune(): Boolean = true

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 4000.0)
        // With no player found, the previous target is kept, not cleared.
        if (player != null) target = player
    }

    companion object {
        /**
         * Knockback resistance is capped by the attribute's own range, so 10 means knockback is
         * fully resisted. The 1916 follow range lets pathing reach far-off targets.
         */
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 200.0)
            .add(Attributes.ATTACK_DAMAGE, 10.0)
            .add(Attributes.FOLLOW_RANGE, 1916.0)
            .add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
    }
}
