/*
 * Marks a player as playerAnEntity in their attached player variables whenever they send a chat
 * message, then syncs those variables for that player.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.registry.TBSDataAttachments
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.ServerChatEvent

@EventBusSubscriber
object SetEntity {
    @SubscribeEvent
    fun onChat(event: ServerChatEvent) {
        val variables = event.player.getData(TBSDataAttachments.PLAYER_VARIABLES)
        variables.playerAnEntity = true
        variables.syncPlayerVariables(event.player)
    }
}
