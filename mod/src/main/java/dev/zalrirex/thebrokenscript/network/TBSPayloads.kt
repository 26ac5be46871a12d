/*
 * Listens on the mod event bus and registers the four server-to-client payloads, each with its
 * type, stream codec and client handler.
 */
package dev.zalrirex.thebrokenscript.network

import dev.zalrirex.thebrokenscript.vars.MapVariables
import dev.zalrirex.thebrokenscript.vars.PlayerVariables
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent

/**
 * Registers the packets the server sends to its clients.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
object TBSPayloads {
    @SubscribeEvent
    fun register(event: RegisterPayloadHandlersEvent) {
        // "1" is the version string the registrar checks between the two sides. playToClient
        // registers each payload for the server-to-client direction only.
        event.registrar("1")
            .playToClient(MapVariables.SyncPacket.TYPE, MapVariables.SyncPacket.STREAM_CODEC, MapVariables.SyncPacket::handle)
            .playToClient(PlayerVariables.SyncPacket.TYPE, PlayerVariables.SyncPacket.STREAM_CODEC, PlayerVariables.SyncPacket::handle)
            .playToClient(ShowOverlayPacket.TYPE, ShowOverlayPacket.STREAM_CODEC, ShowOverlayPacket::handle)
            .playToClient(OpenAlertPopupPacket.TYPE, OpenAlertPopupPacket.STREAM_CODEC, OpenAlertPopupPacket::handle)
    }
}
