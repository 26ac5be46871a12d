/*
 * A hostile mob that hunts the closest player, plays a loud chase sound when it spawns and removes
 * itself after a queued delay. On each server tick it retargets the nearest player within 800
 * blocks, forces that player into survival mode, may switch the time between midnight and day, and
 * breaks blocks around it at foot and head height. Spawn finalization queues the discard, so
 * without an earlier death the entity lives only until that queued work runs.
 */
package dev.zalrirex.thebrokenscript.entity.siluet

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseSiluetEntity
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class SiluetChaseEntity(type: EntityType<SiluetChaseEntity>, world: Level) :
    BaseSiluetEntity(type, world), FinalizedSpawn {

    /**
     * Persistence keeps it from despawning by distance, so only the queued discard or death
     * removes it; the step height of 10.6 lets it walk straight up tall ledges.
     */
    init {
        xpReward = 0
        setNoAi(false)
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 10.6
        setPersistenceRequired()
    }

    /**
     * Goals with lower numbers take priority; melee attack is registered at both 1 and 3, and the
     * player-target goal ignores line of sight.
     */
    override fun registerGoals() {
        super.registerGoals()
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        targetSelector.addGoal(2, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(3, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(4, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(5, HurtByTargetGoal(this))
        goalSelector.addGoal(6, RandomLookAroundGoal(this))
        goalSelector.addGoal(7, FloatGoal(this))
    }

    /**
     * Volume 555 makes the chase sound audible from far away. The discard runs after a delay of
     * 800 as counted by queueServerWork. Returning null passes no group data on.
     */
    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        WorldExt.playSound(world, Vec3(x, y, z), TBSSounds.NULL_CHASE.value(), 555f, 1f)
        TheBrokenScript.queueServerWork(800) {
            discard()
        }
        return null
    }

    override fun awardKillScore(entity: Entity, score: Int, source: DamageSource) {
        super.awardKillScore(entity, score, source)
        if (level().isClientSide) return
        // The search is centred on this entity's own position with a 4-block radius, so the
        // closest match can be this entity itself.
        EntityFinder.findClosestEntityInRange(level(), SiluetChaseEntity::class.java, position(), 4.0)?.discard()
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        // Setting target directly each tick overrides whatever the target goals chose, as long as
        // a player is within 800 blocks.
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 800.0)
        if (player != null) {
            lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
            target = player
        }
        // Standing on water: hop to the block just ahead of the eyes
        if (world.getBlockState(BlockPos.containing(x, y - 1, z)).`is`(Blocks.WATER)) {
            // Casts from the eyes 0.2 blocks along the view direction and teleports to the hit
            // result's block, which is the ray's end block when nothing is hit.
            EntityExt.teleport(this, world.clip(ClipContext(getEyePosition(1f), getEyePosition(1f).add(getViewVector(1f).scale(0.2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this)).blockPos)
        }
        // About 1% of ticks set midnight; of the other 99%, about 1% set day, so roughly 0.99% of
        // ticks.
        if (Math.random() < 0.01)
            TimeOfDay.MIDNIGHT.set(world)
        else if (Math.random() < 0.01)
            TimeOfDay.DAY.set(world)
        // Only server players have their game mode changed; it is applied every tick while one is
        // found.
        if (player is ServerPlayer) {
            player.setGameMode(GameType.SURVIVAL)
        }

        // Clears a two-block-high ring on the four sides at foot and head height; diagonal and
        // overhead blocks are left alone.
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x + 1, y, z))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x - 1, y, z))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x, y, z + 1))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x, y, z - 1))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x + 1, y + 1, z))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x - 1, y + 1, z))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x, y + 1, z + 1))
        BlockBreakHelper.tryBreakBlock(world, BlockPos.containing(x, y + 1, z - 1))
        this.refreshDimensions()
    }

    /**
     * The idle loop plays only while the animation procedure is "empty"; any other value stops
     * this controller.
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        return if (getAnimProcedure() == "empty") {
            event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
        } else PlayState.STOP
    }

    /**
     * Replaces the default death handling: the body is removed at exactly 20 ticks, and experience
     * drops then, although xpReward was set to 0.
     */
    protected override fun tickDeath() {
        ++deathTime
        if (deathTime == 20) {
            remove(RemovalReason.KILLED)
            dropExperience(this)
        }
    }

    companion object {
        /**
         * A follow range of 316 lets pathfinding track targets far beyond the default range.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.4)
            builder = builder.add(Attributes.MAX_HEALTH, 10.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 13.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 316.0)
            return builder
        }
    }
}
