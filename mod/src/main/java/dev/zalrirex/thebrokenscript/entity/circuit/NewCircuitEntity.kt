/*
 * Combines vanilla targeting and melee goals with a server tick that overrides the target with the
 * closest player within 1000 blocks, forces that player into survival, advances the shared screen
 * frame and clears blocks beside it. Spawning schedules removal on the server work queue, and
 * persistence together with removeWhenFarAway keeps normal despawning from cutting that timer
 * short.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import dev.zalrirex.thebrokenscript.vars.MapVariables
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
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * The Circuit itself, the chaser the disguises and the stalking variants turn into. Its music
 * starts as it appears; it hunts the nearest player in survival mode, opens a two-high way through
 * the blocks beside it, and leaves after 800 ticks. While a player is within 1000 blocks the
 * "no way out" frames run on screen, 1 to 5 and over, one every 5 ticks; the circuit check resets
 * them once no Circuit is that near.
 */
class NewCircuitEntity(type: EntityType<NewCircuitEntity>, world: Level) : BaseCircuitEntity(type, world), FinalizedSpawn {
    init {
        // A step height above 1.0 lets it walk up full blocks without jumping; it drops no
        // experience.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 1.1
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        // Neither line of sight nor a reachable path is required to pick a player target.
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(3, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * Short-circuits: when refuses(source) is true the damage is dropped and super.hurt never
     * runs.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean = !ImmuneMonster.refuses(source) && super.hurt(source, amount)

    override fun fireImmune(): Boolean = true

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        WorldExt.playSound(world, position(), TBSSounds.CIRCUIT_MINIGAME.get(), 555f, 1f)
        // The timer starts at spawn and runs whether or not it reaches anyone.
        TheBrokenScript.queueServerWork(800) { discard() }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 1000.0) ?: return
        lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
        target = player
        // Set on every tick the player stays within 1000 blocks, so a mode change is undone on the
        // next tick.
        if (player is ServerPlayer) player.setGameMode(GameType.SURVIVAL)

        if (tickCount % 5 == 0) {
            val vars = MapVariables.get(world)
            // The frame lives in the world's shared variables, so every Circuit in the level
            // advances it. For example, 0 gives 1, 4 gives 5, and 5 wraps back to 1.
            vars.noWayOutFrame = vars.noWayOutFrame % 5 + 1
            vars.syncData(world)
        }
        // The four sides, at foot and head height.
        val pos = blockPosition()
        for (side in listOf(pos.north(), pos.south(), pos.east(), pos.west())) {
            // Runs every tick, but only after the player check, so nothing is broken when no
            // player is within 1000 blocks.
            BlockBreakHelper.tryBreakBlock(world, side)
            BlockBreakHelper.tryBreakBlock(world, side.above())
        }
    }

    companion object {
        /**
         * Follow range 916 is shorter than the 1000-block search in baseTick, which sets the
         * target directly.
         */
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.35)
            .add(Attributes.MAX_HEALTH, 910.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
            .add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
    }
}
