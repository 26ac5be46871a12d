/*
 * Gives GeckoLib-animated monsters a synced string slot for requesting one-shot animations, plus
 * two animation controllers: "movement", which subclasses drive, and "procedure", which
 * animProcedure drives. A request written to the synced ANIMATION value is moved into
 * animProcedure by EntityAnimationFactory's tick handler. That handler also resets the synced
 * value to "undefined". procedurePredicate then plays the requested animation once and clears it.
 * It compares the request against prevAnim on each call to notice when a new one arrives.
 */
package dev.zalrirex.thebrokenscript.api.entity.anim

import dev.zalrirex.thebrokenscript.api.entity.base.BaseMonster

import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.animation.AnimatableManager
import software.bernie.geckolib.animation.AnimationController
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation
import software.bernie.geckolib.util.GeckoLibUtil

abstract class AnimatedMonster(entityType: EntityType<out Monster>, level: Level) : BaseMonster(entityType, level), GeoEntity {
    companion object {
        /**
         * Synced between server and client: "undefined" means no request is pending, and any other
         * value is an animation name waiting to be copied into animProcedure.
         */
        val ANIMATION: EntityDataAccessor<String> =
            SynchedEntityData.defineId(AnimatedMonster::class.java, EntityDataSerializers.STRING)
    }

    private val cache: AnimatableInstanceCache = GeckoLibUtil.createInstanceCache(this)
    /**
     * Name of the one-shot animation for the procedure controller; "empty" means none, and the
     * controller then stops.
     */
    var animProcedure: String = "empty"

    /**
     * The same value, for callers that read it as a function.
     */
    @JvmName("animProcedureValue")
    fun getAnimProcedure(): String = animProcedure
    /**
     * The animProcedure value from the previous predicate call, used to detect a new request and
     * force a reset so it starts from its beginning.
     */
    var prevAnim: String = "empty"

    val syncedAnimation: String
        get() {
            return entityData.get(ANIMATION)
        }

    /**
     * Setting this writes the synced entity data, so a value set on the server reaches clients;
     * reading it gives the same value as syncedAnimation.
     */
    var animation: String
        get() {
            return syncedAnimation
        }
        set(value) {
            this.entityData.set(ANIMATION, value)
        }

    override fun defineSynchedData(builder: SynchedEntityData.Builder) {
        super.defineSynchedData(builder)
        // The default matches the "undefined" sentinel that EntityAnimationFactory checks, so a
        // new entity starts with no pending request.
        builder.define(ANIMATION, "undefined")
    }

    /**
     * Decides the "movement" controller's state on each call; subclasses choose its animation.
     */
    abstract fun movementPredicate(event: AnimationState<*>): PlayState?

    // Plays the requested procedure animation once, then falls back to "empty"
    protected fun procedurePredicate(event: AnimationState<*>): PlayState {
        // Runs when a request is set and the controller has stopped, or when the request differs
        // from the last call's. Example: with prevAnim "empty" and animProcedure "attack", the
        // controller resets, plays "attack", and prevAnim becomes "attack"; later calls made while
        // it still plays skip both branches and return CONTINUE.
        if ((animProcedure != "empty"
                    && event.controller.animationState == AnimationController.State.STOPPED)
            || (animProcedure != prevAnim && animProcedure != "empty")
        ) {
            if (animProcedure != prevAnim) event.controller.forceAnimationReset()
            event.controller.setAnimation(RawAnimation.begin().thenPlay(animProcedure))
            // Once the controller reports STOPPED, the request is cleared; the next call takes the
            // "empty" branch, resets prevAnim and returns STOP.
            if (event.controller.animationState == AnimationController.State.STOPPED) {
                this.animProcedure = "empty"
                event.controller.forceAnimationReset()
            }
        } else if (animProcedure == "empty") {
            prevAnim = "empty"
            return PlayState.STOP
        }
        prevAnim = animProcedure
        return PlayState.CONTINUE
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return cache
    }

    override fun registerControllers(data: AnimatableManager.ControllerRegistrar) {
        // Both controllers use a transition length of 4.
        val controllers = arrayOf(
            AnimationController(this, "movement", 4, ::movementPredicate),
            AnimationController(this, "procedure", 4, ::procedurePredicate)
        )
        data.add(*controllers)
    }
}
