/*
 * Keeps two per-player values, read and written as NBT by the two INBTSerializable methods. The
 * instance lives on the player as a data attachment. syncPlayerVariables sends the tag only to
 * that player, and SyncPacket.handle on the client loads it into the client player's own
 * attachment. Login pushes the current values; later changes reach the client only when
 * syncPlayerVariables is called again.
 */
package dev.zalrirex.thebrokenscript.vars

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.registry.TBSDataAttachments
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.common.util.INBTSerializable
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import net.neoforged.neoforge.network.PacketDistributor
import net.neoforged.neoforge.network.handling.IPayloadContext

/**
 * A player's own variables, kept on the player as the data attachment
 * [TBSDataAttachments.PLAYER_VARIABLES]; the player's client gets a copy through
 * [syncPlayerVariables].
 */
@EventBusSubscriber
class PlayerVariables : INBTSerializable<CompoundTag> {
    /**
     * False by default, and false when read from a tag without this key.
     */
    var playerAnEntity = false
    /**
     * A long that defaults to 0L, which is also what deserializeNBT gives when the key is missing.
     */
    var moonGlitchDuration = 0L

    override fun serializeNBT(provider: HolderLookup.Provider): CompoundTag = CompoundTag().apply {
        putBoolean("playerAnEntity", playerAnEntity)
        putLong("moonGlitchDuration", moonGlitchDuration)
    }

    override fun deserializeNBT(provider: HolderLookup.Provider, nbt: CompoundTag) {
        playerAnEntity = nbt.getBoolean("playerAnEntity")
        moonGlitchDuration = nbt.getLong("moonGlitchDuration")
    }

    fun syncPlayerVariables(player: Entity) {
        // Does nothing for any entity that is not a ServerPlayer, so calling it on the client
        // sends nothing.
        if (player is ServerPlayer) PacketDistributor.sendToPlayer(player, SyncPacket(serializeNBT(player.registryAccess())))
    }

    class SyncPacket(val data: CompoundTag) : CustomPacketPayload {
        override fun type() = TYPE

        companion object {
            val TYPE = CustomPacketPayload.Type<SyncPacket>(TBSConstants.id("player_variables"))
            val STREAM_CODEC: StreamCodec<FriendlyByteBuf, SyncPacket> =
                StreamCodec.of({ buf, packet -> buf.writeNbt(packet.data) }, { buf -> SyncPacket(buf.readNbt()) })

            /** On the client: the player's copy takes the server's values. */
            fun handle(packet: SyncPacket, context: IPayloadContext) {
                context.enqueueWork {
                    // context.player() is the receiving client's player. getData gives its
                    // attachment, creating a default one if none exists yet, and the server's
                    // values overwrite its fields.
                    context.player().getData(TBSDataAttachments.PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), packet.data)
                }
            }
        }
    }

    companion object {
        @SubscribeEvent
        @JvmStatic
        fun onLogin(event: PlayerEvent.PlayerLoggedInEvent) {
            // Runs on the server's player, whose attachment getData supplies. syncPlayerVariables
            // then sends because that entity is a ServerPlayer.
            event.entity.getData(TBSDataAttachments.PLAYER_VARIABLES).syncPlayerVariables(event.entity)
        }
    }
}
