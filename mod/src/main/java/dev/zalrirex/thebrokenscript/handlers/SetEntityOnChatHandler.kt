/*
 * On each server chat message, sets playerAnEntity on the sender's attached variables and then
 * syncs them.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.registry.TBSDataAttachments
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.ServerChatEvent

object SetEntityOnChatHandler {
    @SubscribeEvent
    fun onChat(event: ServerChatEvent) {
        val vars = event.player.getData(TBSDataAttachments.PLAYER_VARIABLES)

        vars.playerAnEntity = true

        // Syncing comes after the write so the new value is what gets sent.
        vars.syncPlayerVariables(event.player)
    }
}
