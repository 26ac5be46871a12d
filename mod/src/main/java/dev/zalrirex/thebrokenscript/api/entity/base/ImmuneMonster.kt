package dev.zalrirex.thebrokenscript.api.entity.base

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.isWithin
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

/**
 * The common body of the mod's animated apparitions: no experience, never despawns by distance,
 * shrugs off the usual damage, loops "idle" while no procedure animation plays, and leaves 20
 * ticks after death.
 */
abstract class ImmuneMonster(type: EntityType<out Monster>, world: Level) : UwuableMonster(type, world) {
    init {
        xpReward = 0
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        setPersistenceRequired()
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun fireImmune(): Boolean = true

    override fun hurt(source: DamageSource, amount: Float): Boolean = !refuses(source) && super.hurt(source, amount)

    override fun movementPredicate(event: AnimationState<*>): PlayState? =
        if (animProcedure == "empty") event.setAndContinue(RawAnimation.begin().thenLoop("idle")) else PlayState.STOP

    /**
     * Turns toward the eyes of the closest player within [range] and returns that player.
     */
    protected fun faceNearestPlayer(range: Double): ServerPlayer? =
        EntityFinder.findClosestPlayerInRange(level(), position(), range)?.also { lookAt(EntityAnchorArgument.Anchor.EYES, it.eyePosition) }

    /**
     * Faces the nearest player within [sight]; one within [reach] makes it vanish. True when it
     * did.
     */
    protected fun vanishesNear(sight: Double, reach: Double): Boolean =
        (faceNearestPlayer(sight)?.isWithin(position(), reach) == true).also { if (it) discard() }

    /**
     * The goals of the hunters among them: target the nearest player and go for it.
     */
    protected fun huntPlayers() {
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(4, FloatGoal(this))
    }

    /**
     * A timed chase begins: [sound] carries far, and the hunter is gone 800 ticks later.
     */
    protected fun startChase(world: LevelAccessor, sound: SoundEvent, pitch: Float) {
        world.playSound(position(), sound, 555f, pitch)
        TheBrokenScript.queueServerWork(800) { discard() }
    }

    override fun tickDeath() {
        if (++deathTime == 20) remove(RemovalReason.KILLED)
    }

    companion object {
        private val immuneTypes = listOf(
            DamageTypes.IN_FIRE, DamageTypes.FALL, DamageTypes.CACTUS, DamageTypes.DROWN, DamageTypes.LIGHTNING_BOLT,
            DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION, DamageTypes.TRIDENT, DamageTypes.FALLING_ANVIL,
            DamageTypes.DRAGON_BREATH, DamageTypes.WITHER, DamageTypes.WITHER_SKULL
        )

        /**
         * The damage these entities ignore: the listed types, and any hit dealt directly by a
         * player, an arrow, a thrown potion or an effect cloud.
         */
        fun refuses(source: DamageSource): Boolean = immuneTypes.any { source.`is`(it) } ||
            source.directEntity.let { it is Player || it is AbstractArrow || it is ThrownPotion || it is AreaEffectCloud }
    }
}
