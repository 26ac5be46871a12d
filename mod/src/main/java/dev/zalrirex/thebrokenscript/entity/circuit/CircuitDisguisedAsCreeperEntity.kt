/*
 * Defines a hostile mob that stands in for the circuit entity until a player gets close. It cannot
 * be burned or blown up, and any damage just removes it on the server. On each server tick it
 * checks for players: once one is within 40 of it, it removes itself and summons the circuit
 * entity at its block position with a random rotation. It also removes itself whenever the level
 * reports day. Persistence is forced, so only these checks end its life.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Explosion
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class CircuitDisguisedAsCreeperEntity(
    type: EntityType<CircuitDisguisedAsCreeperEntity>,
    world: Level
) : Monster(type, world) {

    /**
     * Step height 1.0 lets it walk up full blocks. It gives no experience on death, and
     * persistence stops natural despawning.
     */
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 1.0
        xpReward = 0
        isNoAi = false
        setPersistenceRequired()
    }

    /**
     * Lower priority numbers win, so melee outranks strolling, looking around and floating. The
     * hurt-by goal goes on targetSelector even though it sits inside the goalSelector scope.
     */
    override fun registerGoals() = with(goalSelector) {
        super.registerGoals()
        addGoal(1, MeleeAttackGoal(this@CircuitDisguisedAsCreeperEntity, 1.2, false))
        addGoal(2, RandomStrollGoal(this@CircuitDisguisedAsCreeperEntity, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this@CircuitDisguisedAsCreeperEntity))
        addGoal(4, RandomLookAroundGoal(this@CircuitDisguisedAsCreeperEntity))
        addGoal(5, FloatGoal(this@CircuitDisguisedAsCreeperEntity))
    }

    /**
     * A hit of any amount removes it on the server instead of applying damage, and the false
     * return reports that no damage was taken. On the client the call does nothing.
     */
    override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        if (!level().isClientSide) discard()
        return false
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double) = false

    override fun ignoreExplosion(explosion: Explosion) = true

    override fun fireImmune() = true

    override fun baseTick() {
        super.baseTick()
        val level = level()
        // The player check and the summon both need a ServerLevel, so client ticks stop here.
        if (level !is ServerLevel) return

        // A nearby player makes the disguise drop and the real entity appear in its place
        if (EntityFinder.hasEntitiesInRange(level, Player::class.java, Vec3(x, y, z), 40.0)) {
            discard()
            EntityExt.applyRandomRotation(
                EntityTypeExt.trySummon(TBSEntities.CIRCUIT.get(), level, BlockPos.containing(x, y, z))
            )
        }

        // This check still runs after the player check, so daytime removes it whether or not a
        // player was found.
        if (level.isDay) discard()
    }

    companion object {
        /**
         * These are the attribute defaults for this entity type. The very large follow range lets
         * the melee goal pursue targets from far away.
         */
        fun createAttributes(): AttributeSupplier.Builder =
            createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.MAX_HEALTH, 910.0)
                .add(Attributes.ARMOR, 0.0)
                .add(Attributes.ATTACK_DAMAGE, 13.0)
                .add(Attributes.FOLLOW_RANGE, 916.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
    }
}
