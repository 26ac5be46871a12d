/*
 * After each player tick, a server player at or below y = -80 gets an action-bar message and a
 * short slow-falling effect, and is then sent to the DAY_B dimension through PlayerExt.sendTo.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.registry.TBSDimensions
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent

object VoidExpEnteranceProcedure {

    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val entity = event.entity

        // A falling player almost never lands exactly on -80, so anything at or below it counts
        if(entity.y <= -80.0) {
            if(entity is ServerPlayer) {
                // Passing true shows the text on the action bar instead of in chat.
                entity.displayClientMessage(Component.literal("ERR.INTEGRITY"), true)
                // The effect lasts 40 ticks, which is two seconds, at amplifier 1, which is level
                // II; the two false flags make it non-ambient and hide its particles.
                entity.addEffect(MobEffectInstance(MobEffects.SLOW_FALLING, 40, 1, false, false))
                PlayerExt.sendTo(entity, TBSDimensions.DAY_B);
            }
        }
    }
}
