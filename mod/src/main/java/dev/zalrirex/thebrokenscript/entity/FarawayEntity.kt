/*
 * Defines a motionless, fire-immune monster that is never despawned by distance. It spawns only
 * where the sky is visible from its block, and even then only about 30 percent of the time. Every
 * tick it turns to face the closest player within 400 blocks. Once any player comes within 50
 * blocks, it forces that player to look at it, plays a loud sound, sends a screen overlay packet
 * and a burst of particles, and the server removes it. Its hurt override turns away most damage
 * sources.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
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
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.fluids.FluidType
import net.neoforged.neoforge.network.PacketDistributor

class FarawayEntity(type: EntityType<FarawayEntity>, world: Level) : Monster(type, world), FinalizedSpawn {
    init {
        // Step height, zero XP, active AI and required persistence are set once at construction
        // for every instance.
        getAttribute(Attributes.STEP_HEIGHT)!!.setBaseValue(0.6)
        this.xpReward = 0
        this.isNoAi = false
        this.setPersistenceRequired()
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            // With movement speed 0, the 1.2 and 1.0 speed multipliers of the melee and stroll
            // goals produce no walking, so it stays where it spawned; the 510 health backs the
            // damage filter in hurt.
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.0) //скорость
            builder = builder.add(Attributes.MAX_HEALTH, 510.0) //макс здоровье
            builder = builder.add(Attributes.ARMOR, 0.0) //чтоб блочить урон
            builder = builder.add(Attributes.ATTACK_DAMAGE, 3.0)//урон
            builder = builder.add(Attributes.FOLLOW_RANGE, 616.0)
            return builder
        }
    }

    override fun registerGoals() {
        super.registerGoals()

        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        // Target goals are ranked apart from the goalSelector list, so priority 3 here competes
        // only with other target goals; this goal makes it target whatever hurt it.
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
     * Returns false before reaching super.hurt for fire, fall, cactus, drowning, lightning,
     * explosion, trident, anvil, dragon breath and wither damage types. It does the same for any
     * hit whose direct entity is an arrow, a player, a thrown potion or an effect cloud. The
     * direct entity is what actually struck it, so a player's arrow is stopped by the arrow check
     * and a bare-handed player hit by the player check.
     */
    override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        if (damagesource.`is`(DamageTypes.IN_FIRE)) {
            return false
        }
        if (damagesource.getDirectEntity() is AbstractArrow) {
            return false
        }
        if (damagesource.getDirectEntity() is Player) {
            return false
        }
        if ((damagesource.getDirectEntity() is ThrownPotion) || (damagesource.getDirectEntity() is AreaEffectCloud)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.FALL)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.CACTUS)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.DROWN)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.LIGHTNING_BOLT)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.EXPLOSION) || damagesource.`is`(DamageTypes.PLAYER_EXPLOSION)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.TRIDENT)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.FALLING_ANVIL)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.DRAGON_BREATH)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.WITHER) || damagesource.`is`(DamageTypes.WITHER_SKULL)) {
            return false
        }
        // Any source that matches none of the checks above gets normal damage handling.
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
        // Cancels the spawn if the roll is under 0.7 or the sky cannot be seen from the spawn
        // block; for example, a roll of 0.8 at an open-sky spot lets the spawn go ahead.
        if (Math.random() < 0.7 || !world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z))) {
            event.isSpawnCancelled = true
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        val player: Player? =
            EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(x, y, z), 50.0)
        // The scare runs on both client and server on every tick that a player is within 50
        // blocks.
        if (player != null) {
            // Discard only marks the entity as removed, so the rest of this tick still runs and
            // the effects below fire on the same tick the server removes it.
            if (!world.isClientSide) {
                discard()
            }

            // Turns the player's eyes toward a point one block above the entity's feet.
            player.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3(x, y + 1, z))
            with(WorldExt) {
                // Volume 555 and pitch 0 go to the playSound extension from WorldExt, which is in
                // scope only inside this with block.
                world.playSound(Vec3(x, y, z), TBSSounds.NULL_KILLS_PLAYER.get(), 555f, 0f)
            }
            // The overlay packet can be sent only to a ServerPlayer, so the client-side copy skips
            // this step.
            if (player is ServerPlayer) {
                PacketDistributor.sendToPlayer(
                    player,
                    ShowOverlayPacket("textures/screens/snimok_ekrana_2024-11-02_090828.png", 20)
                )
            }
            if (world is ServerLevel) {
                // A coin flip picks one of the two particle types; 555 particles are scattered up
                // to 2 blocks along each axis with speed 0.
                val particleToSpawn = if (Math.random() < 0.5) TBSParticleTypes.NULL_PARTICLE.get() else TBSParticleTypes.EYES.get()
                world.sendParticles(particleToSpawn, x, y, z, 555, 2.0, 2.0, 2.0, 0.0)
            }
        }
        // This runs whether or not the scare fired, so within 400 blocks the entity keeps turning
        // toward a point one block above the player's feet.
        val newPlayer: Player? =
            EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(x, y, z), 400.0)
        if (newPlayer != null) {
            lookAt(EntityAnchorArgument.Anchor.EYES, newPlayer.position().add(0.0, 1.0, 0.0))
        }
    }

    /**
     * Fluid currents never push it, so together with zero speed it holds its position in water.
     */
    override fun isPushedByFluid(type: FluidType): Boolean {
        return false
    }

}
