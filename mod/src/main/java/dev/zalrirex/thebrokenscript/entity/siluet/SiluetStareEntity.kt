/*
 * A stationary silhouette mob that spawns only where the sky is visible, keeps its gaze on the
 * nearest player, and vanishes once that player comes within 20 blocks or day breaks.
 * onFinalizeSpawn filters spawns and schedules a delayed removal. baseTick runs the
 * stare-and-vanish logic on every tick. createAttributes sets its movement speed to zero, so its
 * stroll and melee goals have no speed to move it with. Random outcomes are rolled only on the
 * server, and players see the result through lightning, a spawned chase entity, particles or an
 * overlay packet.
 */
package dev.zalrirex.thebrokenscript.entity.siluet

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseSiluetEntity
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import dev.zalrirex.thebrokenscript.registry.TBSAdvancements
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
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
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.network.PacketDistributor

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class SiluetStareEntity(type: EntityType<SiluetStareEntity>, world: Level) : BaseSiluetEntity(type, world), FinalizedSpawn {
    init {
        // It gives no experience, and persistence stops distance despawning, so it stays until a
        // discard path below or its death removes it.
        this.xpReward = 0
        this.isNoAi = false
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.setPersistenceRequired()
    }

    public override fun registerGoals() {
        super.registerGoals()
        // When goals compete, lower numbers win. The melee goal's 1.2 multiplier still yields zero
        // movement, because the base movement speed is zero.
        this.targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        this.goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(4, HurtByTargetGoal(this))
        this.goalSelector.addGoal(5, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(6, FloatGoal(this))
    }

    override fun onFinalizeSpawn(level: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // A spawn that cannot see the sky is always cancelled. One that can see the sky is
        // cancelled 70 percent of the time, so it survives in 30 percent of cases.
        if (level.canSeeSkyFromBelowWater(this.blockPosition())) {
            if (Math.random() < 0.7) {
                event.setSpawnCancelled(true)
            } else {
                // Volume 555 far exceeds 1, which in Minecraft stretches the hearing range well
                // beyond the default 16 blocks.
                level.playSound(this.position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 1f)
                if (Math.random() < 0.9) {
                    // In 90 percent of surviving spawns, the closest player within 10000 blocks
                    // earns the advancement.
                    val entity = EntityFinder.findClosestEntityInRange(level, Player::class.java, this.position(), 10000.0)
                    if (entity != null) {
                        PlayerExt.awardAdvancement(entity, TBSAdvancements.CAN_YOU_SEE_ME)
                    }
                }

                // After the delay of 18000, the entity is discarded even if baseTick has already
                // done so. Then, with a 1 percent chance, a chase silhouette appears at its last
                // block position.
                TheBrokenScript.queueServerWork(18000) {
                    this.discard()
                    if (Math.random() < 0.01 && level is ServerLevel) {
                        val siluet = TBSEntities.SILUET_CHASE.get().spawn(level, this.blockPosition(), MobSpawnType.MOB_SUMMONED)
                        siluet?.yRot = level.getRandom().nextFloat() * 360f
                    }
                }
            }
        } else {
            event.setSpawnCancelled(true)
        }
        // Returning null passes no spawn group data on.
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val level = this.level()
        // This search runs each tick on both sides, so the head turn toward the player is computed
        // locally on the client as well.
        val entity = EntityFinder.findClosestEntityInRange(level, Player::class.java, Vec3(this.x, this.y, this.z), 1000.0)
        if (entity != null) {
            this.lookAt(EntityAnchorArgument.Anchor.EYES, entity.position())
            // discard() only marks the entity for removal, so the rest of this block still runs in
            // the same tick. Only the server rolls the outcome; clients are sent what it chose.
            if (level is ServerLevel && EntityExt.isWithin(entity, Vec3(this.x, this.y, this.z), 20.0)) {
                this.discard()

                // This turns the player to face a point one block above the entity's feet, forcing
                // eye contact as it disappears.
                entity.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3(this.x, this.y + 1.0, this.z))
                // It is a 50/50 roll. One branch strikes the player with lightning if they stand
                // under open sky, then spawns a chase silhouette here. The other branch plays a
                // sound and shows the player an overlay with the value 10.
                if (Math.random() < 0.5) {
                    if (level.canSeeSkyFromBelowWater(BlockPos.containing(entity.position()))) {
                        val bolt = EntityType.LIGHTNING_BOLT.create(level)
                        bolt!!.moveTo(entity.position())
                        level.addFreshEntity(bolt)
                    }

                    val siluet = TBSEntities.SILUET_CHASE.get().spawn(level, BlockPos.containing(this.x, this.y, this.z), MobSpawnType.MOB_SUMMONED)
                    siluet?.yRot = level.getRandom().nextFloat() * 360f
                } else {
                    level.playSound(Vec3(this.x, this.y, this.z), TBSSounds.TEXT_MADNESS_1.get(), 555f, 1f)
                    if (entity is ServerPlayer) {
                        PacketDistributor.sendToPlayer(entity, ShowOverlayPacket("textures/screens/cantyousee.png", 10))
                    }
                }
            }
        }

        // At daytime only the server discards it, emitting 50 particles spread 3 blocks on each
        // axis with zero speed. The client copy goes away when the server's removal reaches it.
        if (level.isDay()) {
            if (level is ServerLevel) {
                this.discard()
                level.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), this.x, this.y, this.z, 50, 3.0, 3.0, 3.0, 0.0)
            }
        }

        this.refreshDimensions()
    }

    override fun movementPredicate(event: AnimationState<*>): PlayState {
        // The idle loop plays only while the procedure is "empty". Any other value stops this
        // controller.
        if (this.getAnimProcedure() == "empty") {
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
        }
        return PlayState.STOP
    }

    override fun tickDeath() {
        // This replaces the default death handling, removing the body on exactly the 20th death
        // tick.
        ++this.deathTime
        if (this.deathTime == 20) {
            this.remove(RemovalReason.KILLED)
            this.dropExperience(this)
        }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.0)
            builder = builder.add(Attributes.MAX_HEALTH, 10.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 13.0)
            // With a follow range of 316, targeting reaches far beyond the 20-block trigger
            // distance used in baseTick.
            builder = builder.add(Attributes.FOLLOW_RANGE, 316.0)
            return builder
        }
    }
}
