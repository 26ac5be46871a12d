/*
 * Defines a persistent, fire-immune monster that strolls at random and, on the server, turns its
 * eyes each tick toward the nearest player found by EntityFinder. Damage is screened by
 * ImmuneMonster.refuses before Monster.hurt sees it. Its base stats come from createAttributes,
 * which TBSEntities passes to the type's registration.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * Null inside the player's base (summoned above the saved base position): it wanders it, facing
 * the nearest player.
 */
class NullInvadeBaseEntity(type: EntityType<NullInvadeBaseEntity>, world: Level) : Monster(type, world) {
    init {
        // A 0.6 step climbs half a block but not a full one without jumping. With xpReward 0 it
        // drops no experience. setPersistenceRequired and removeWhenFarAway returning false keep
        // it from despawning.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        // Lower numbers win in the goal selector, so strolling ranks above floating.
        goalSelector.addGoal(1, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(2, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * This short-circuits: when ImmuneMonster.refuses refuses the source, Monster.hurt is skipped
     * and false reports no hit.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean = !ImmuneMonster.refuses(source) && super.hurt(source, amount)

    override fun fireImmune(): Boolean = true

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        // It aims at a point one block above the player's feet. With no player in range the facing
        // stays as it was.
        EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 1000.0)?.let {
            lookAt(EntityAnchorArgument.Anchor.EYES, it.position().add(0.0, 1.0, 0.0))
        }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.2)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.ATTACK_DAMAGE, 3.0)
            .add(Attributes.FOLLOW_RANGE, 64.0)
    }
}
