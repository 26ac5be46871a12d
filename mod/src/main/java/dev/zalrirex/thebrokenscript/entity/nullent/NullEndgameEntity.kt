/*
 * A hostile monster that, once spawn is finalized and then again on every server tick, plays a
 * sound at its position and posts two dark red chat lines. It then turns face to face with the
 * player the finder returns within 500 blocks, and queues a job that removes itself and hits that
 * player with 100 fell-out-of-world damage. Its hurt filter refuses most damage kinds, so the
 * queued job is the usual way it ends. The spawn hook and the tick path run the same steps, but
 * only the tick path discards the entity when no player is found.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.chat
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.ChatFormatting
import net.minecraft.commands.arguments.EntityAnchorArgument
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
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.fluids.FluidType

class NullEndgameEntity(type: EntityType<NullEndgameEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    /**
     * Step height is set to 0.6 and no experience is given on death. AI stays on, and persistence
     * is required so natural despawning skips it; removeWhenFarAway below also answers false.
     */
    init {
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.xpReward = 0
        this.isNoAi = false
        this.setPersistenceRequired()
    }

    companion object {
        /**
         * Starts from the vanilla mob defaults and adds 10 health, 3 attack damage, no armour and
         * a follow range of 916 blocks.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3)
            builder = builder.add(Attributes.MAX_HEALTH, 10.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 3.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
            return builder
        }
    }

    /**
     * Lower numbers win in each selector. Targeting players comes before hitting back at whoever
     * hurt it, and chasing in melee at 1.2 times speed comes before floating in water.
     */
    override fun registerGoals() {
        super.registerGoals()
        // The two false flags drop the sight and reachability checks, so a player behind walls can
        // still be picked as the target.
        this.targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        this.goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
        return false
    }

    fun getMyRidingOffset(): Double {
        return -0.35
    }

    /**
     * Each listed damage kind returns false before the base class sees it: fire, arrows, direct
     * player hits, potions and lingering clouds, falls, cactus, drowning, lightning, explosions,
     * tridents, anvils, dragon breath and wither. Anything else, such as fell-out-of-world or a
     * mob's melee, goes through super.hurt with its full amount.
     */
    override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        if (damagesource.`is`(DamageTypes.IN_FIRE))
            return false
        if (damagesource.directEntity is AbstractArrow)
            return false
        // A player's melee hit has the player as direct entity, so it is refused here; the
        // player's arrows are already refused on the line above.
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

    /**
     * Fire immunity keeps it from burning, next to the IN_FIRE refusal in hurt.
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
        val coordinates = this.position()
        // Without a ServerLevel the hook returns before any sound or chat. Returning null here, or
        // at the end, hands no group data on to the rest of the spawn.
        val level = world as? ServerLevel ?: return null

        // Volume 555 and pitch 1, through the mod's world playSound extension.
        world.playSound(coordinates, TBSSounds.THE_END_IS_NEAR.get(), 555f, 1f)
        world.chat(Component.literal("HERE I AM").withStyle(ChatFormatting.DARK_RED))
        world.chat(Component.literal("VOIDNULLSILUETTANOMALY").withStyle(ChatFormatting.DARK_RED, ChatFormatting.OBFUSCATED))

        // When no player is found, the entity stays in place after the messages; the tick path
        // handles the same case with discard instead.
        val player = EntityFinder.findClosestPlayerInRange(level, coordinates, 500.0) ?: return null
        // The entity and the player turn to face the point one block above the other's feet.
        this.lookAt(EntityAnchorArgument.Anchor.EYES, player.position().add(0.0, 1.0, 0.0))
        player.lookAt(EntityAnchorArgument.Anchor.EYES, coordinates.add(0.0, 1.0, 0.0))

        // After the delay of 20 handed to queueServerWork, the entity is removed and the captured
        // player takes 100 fell-out-of-world damage.
        TheBrokenScript.queueServerWork(20) {
            discard()
            player.hurt(level.damageSources().fellOutOfWorld(), 100f)
        }

        return null
    }

    /**
     * This runs on every tick after the base tick, so each tick repeats the sound, chat and
     * facing, and queues one more delayed job. A player in range for 5 ticks ends up with 5 queued
     * removals and 5 hits of 100.
     */
    override fun baseTick() {
        super.baseTick()
        val world = this.level()
        val coordinates = this.position()
        // Client copies stop here, so only the server side plays the sound, chats and schedules
        // the job.
        val level = world as? ServerLevel ?: return

        world.playSound(coordinates, TBSSounds.THE_END_IS_NEAR.get(), 555f, 1f)
        world.chat(Component.literal("HERE I AM").withStyle(ChatFormatting.DARK_RED))
        world.chat(Component.literal("VOIDNULLSILUETTANOMALY").withStyle(ChatFormatting.DARK_RED, ChatFormatting.OBFUSCATED))

        // With no player within 500 blocks it is gone.
        val player = EntityFinder.findClosestPlayerInRange(level, coordinates, 500.0) ?: return discard()
        this.lookAt(EntityAnchorArgument.Anchor.EYES, player.position().add(0.0, 1.0, 0.0))
        player.lookAt(EntityAnchorArgument.Anchor.EYES, coordinates.add(0.0, 1.0, 0.0))

        TheBrokenScript.queueServerWork(20) {
            discard()
            player.hurt(level.damageSources().fellOutOfWorld(), 100f)
        }
    }

    /**
     * Fluid currents never push it.
     */
    override fun isPushedByFluid(type: FluidType): Boolean {
        return false
    }
}
