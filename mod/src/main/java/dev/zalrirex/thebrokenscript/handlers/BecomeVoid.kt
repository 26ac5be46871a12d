package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt.sendTo
import dev.zalrirex.thebrokenscript.registry.TBSDimensions
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.PlayerTickEvent

@EventBusSubscriber
object BecomeVoid {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val player = event.entity
        // Runs after every player tick and acts on server players at or below y -80: a falling
        // player almost never lands exactly on -80.
        if (player.y <= -80.0 && player is ServerPlayer) {
            player.displayClientMessage(Component.literal("ERR.INTEGRITY"), true)
            // Slow falling for 40 ticks (2 seconds) at amplifier 1, with no particles, applied
            // before the player is sent to DAY_B.
            player.addEffect(MobEffectInstance(MobEffects.SLOW_FALLING, 40, 1, false, false))
            player.sendTo(TBSDimensions.DAY_B)
        }
    }
}
