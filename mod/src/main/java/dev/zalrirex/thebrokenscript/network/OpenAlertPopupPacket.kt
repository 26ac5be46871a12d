/*
 * Carries a title and a message from server to client. STREAM_CODEC writes and reads the two
 * strings, and handle shows them as an alert through TBSClient.
 */
package dev.zalrirex.thebrokenscript.network

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.client.TBSClient
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.neoforged.neoforge.network.handling.IPayloadContext

/**
 * Asks a player's client to pop up an alert with [title] and [message].
 */
class OpenAlertPopupPacket(val title: String, val message: String) : CustomPacketPayload {
    override fun type() = TYPE

    companion object {
        val TYPE = CustomPacketPayload.Type<OpenAlertPopupPacket>(TBSConstants.id("open_alert_popup"))
        /**
         * The reader takes the strings in the order the writer puts them, title first. Changing
         * the order on one side only would swap title and message.
         */
        val STREAM_CODEC: StreamCodec<FriendlyByteBuf, OpenAlertPopupPacket> = StreamCodec.of(
            { buf, packet -> buf.writeUtf(packet.title).writeUtf(packet.message) },
            { buf -> OpenAlertPopupPacket(buf.readUtf(), buf.readUtf()) })

        /** On the client. */
        fun handle(packet: OpenAlertPopupPacket, context: IPayloadContext) {
            // enqueueWork runs TBSClient.openAlert on the client's main thread, where screens can
            // be opened.
            context.enqueueWork { TBSClient.openAlert(packet.title, packet.message) }
        }
    }
}
