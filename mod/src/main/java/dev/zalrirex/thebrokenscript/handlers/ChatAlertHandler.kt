/*
 * On each server chat message, with a 1 in 100 chance from Math.random, sends the speaking player
 * a packet that opens an alert popup with a fixed title and text.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.network.OpenAlertPopupPacket
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.ServerChatEvent
import net.neoforged.neoforge.network.PacketDistributor

@EventBusSubscriber
object ChatAlertHandler {
    @SubscribeEvent
    fun onChat(event: ServerChatEvent) {
        if (Math.random() < 0.01) {
            PacketDistributor.sendToPlayer(event.player, OpenAlertPopupPacket("LWJGL Alert", "Here I am."))
        }
    }
}
