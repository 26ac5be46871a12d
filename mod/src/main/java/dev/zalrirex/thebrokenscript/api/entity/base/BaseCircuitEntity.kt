package dev.zalrirex.thebrokenscript.api.entity.base

import dev.zalrirex.thebrokenscript.api.entity.anim.AnimatedMonster
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

/**
 * The base of the Circuit variants, all drawn by the one circuit renderer.
 */
abstract class BaseCircuitEntity(type: EntityType<out Monster>, world: Level) : AnimatedMonster(type, world) {
    /**
     * Loops "idle" while standing still (limb swing within ±0.15), else "chase"; any procedure
     * animation stops this controller.
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        if (animProcedure != "empty") return PlayState.STOP
        val still = !event.isMoving && event.limbSwingAmount > -0.15f && event.limbSwingAmount < 0.15f
        return event.setAndContinue(RawAnimation.begin().thenLoop(if (still) "idle" else "chase"))
    }
}
