/*
 * Extends Monster directly yet borrows ImmuneMonster's damage filter. Vanilla goals pick and
 * attack players, while baseTick overwrites the target every server tick with the closest player
 * within 800 blocks and forces survival mode on them. The spawn hook plays the chase music and
 * queues removal, and persistence keeps ordinary despawning from ending the chase first.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * Null hunting the nearest player ("The end is null"): its chase music starts as it appears, it
 * keeps that player as its target in survival mode, and it leaves after 800 ticks (40 seconds)
 * whether or not it caught anyone.
 */
class NullChaseEntity(type: EntityType<NullChaseEntity>, world: Level) : Monster(type, world), FinalizedSpawn {
    init {
        // Step height 1.1 clears full blocks. Persistence and removeWhenFarAway returning false
        // both keep it from despawning before the queued removal.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 1.1
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        // Targets players without needing sight or a path; baseTick replaces this choice every
        // tick anyway.
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(3, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * Refused sources never reach Monster.hurt, so they deal no damage and return false.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean = !ImmuneMonster.refuses(source) && super.hurt(source, amount)

    override fun fireImmune(): Boolean = true

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        WorldExt.playSound(world, position(), TBSSounds.NULL_CHASE.value(), 555f, 1f)
        TheBrokenScript.queueServerWork(800) { discard() }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        // Client copies return here, so facing, targeting and the mode change happen only on the
        // server.
        if (world !is ServerLevel) return
        // Reaches well past the follow range, so the hunted player is never lost.
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 800.0) ?: return
        // Looks at the player's feet position, not their eyes.
        lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
        target = player
        // Reapplied every tick, so a player within 800 blocks cannot stay out of survival mode.
        if (player is ServerPlayer) player.setGameMode(GameType.SURVIVAL)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.4)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 316.0)
    }
}
