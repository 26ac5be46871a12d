package dev.zalrirex.thebrokenscript.network

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.client.OverlayLayer
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.resources.ResourceLocation
import net.neoforged.neoforge.network.handling.IPayloadContext

/**
 * Asks a player's client to cover the screen with [texture] for [duration] ticks.
 */
class ShowOverlayPacket(val texture: ResourceLocation, val duration: Int) : CustomPacketPayload {
    /** [path] is a path of the mod's assets, e.g. "textures/screens/frame5.png". */
    constructor(path: String, duration: Int) : this(TBSConstants.id(path), duration)

    override fun type() = TYPE

    companion object {
        val TYPE = CustomPacketPayload.Type<ShowOverlayPacket>(TBSConstants.id("show_overlay"))
        val STREAM_CODEC: StreamCodec<FriendlyByteBuf, ShowOverlayPacket> = StreamCodec.of(
            { buf, packet -> buf.writeResourceLocation(packet.texture).writeVarInt(packet.duration) },
            { buf -> ShowOverlayPacket(buf.readResourceLocation(), buf.readVarInt()) })

        /** On the client. */
        fun handle(packet: ShowOverlayPacket, context: IPayloadContext) {
            context.enqueueWork { OverlayLayer.show(packet.texture, packet.duration) }
        }
    }
}
