/*
 * Blocks chat while certain entities are near the speaker: if EntityFinder reports a
 * TheBrokenEndStalkkEntity, TheBrokenEndEntity or SiluetChaseEntity within range 4000 of the
 * sending player, the message is cancelled and the player sees an error-style line in the action
 * bar instead.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetChaseEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndStalkkEntity
import net.minecraft.network.chat.Component
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.ServerChatEvent

@EventBusSubscriber
object ChatEngineHandler {
    @SubscribeEvent
    fun onChat(event: ServerChatEvent) {
        val world = event.player.level()
        val player = event.player
        if (EntityFinder.hasEntitiesInRange(world, player.position(), 4000.0,
                TheBrokenEndStalkkEntity::class.java, TheBrokenEndEntity::class.java, SiluetChaseEntity::class.java
            )) {
            event.isCanceled = true
            player.displayClientMessage(Component.literal("IMPORT minecraft.chatengine"), true)
            // A second action-bar line follows through queueServerWork, called with the argument
            // 20.
            TheBrokenScript.queueServerWork(20) {
                player.displayClientMessage(Component.literal("Unexpected_error.returnedvalue=-1"), true)
            }
        }
    }
}
