/*
 * Holds world-wide flags, counters and a home position as SavedData in the overworld's data
 * storage, so every server level resolves to one instance through get. save writes each field to
 * NBT, and read restores them under the same keys. syncData marks the data dirty and sends the
 * whole tag to all players; on the client, SyncPacket.handle loads it into the single
 * clientVariables copy. A logging-in player is sent the current tag at once. A field change is
 * written to disk only after setDirty and reaches clients only through syncData, so callers should
 * follow changes with syncData.
 */
package dev.zalrirex.thebrokenscript.vars

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.core.BlockPos
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.saveddata.SavedData
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import net.neoforged.neoforge.network.PacketDistributor
import net.neoforged.neoforge.network.handling.IPayloadContext

/**
 * The world's saved variables: one set for the whole server, kept with the overworld. Clients
 * hold a copy in [clientVariables], which [syncData] refreshes.
 */
@EventBusSubscriber
class MapVariables : SavedData() {
    var aberrationEnabled = false
    var showVHS = false
    var noWayOutFrame = 0
    var entityReputation = 0
    var hasCircuitSpawned = false
    var hasSpawnedEntity = false
    var hasTheBrokenEndSpawned = false
    var hasNullSpawned = false
    var hasSiluetSpawned = false
    var hasVoidSpawned = false
    var nullHere = false
    var hasPlayedCreepyDisc = false
    var firstJoin = true
    /**
     * Reads firstJoin. A new instance starts true, but read sets it from the tag, where a missing
     * key gives false.
     */
    val isFirstJoin get() = firstJoin
    var homePos: BlockPos = BlockPos.ZERO
    /**
     * basePos delegates to homePos through a property reference, so both names read and write one
     * field, and only homePos is saved.
     */
    var basePos: BlockPos by this::homePos
    var moonPhase = 0

    /**
     * Writes into the given tag and returns it. The sync packets reuse this, so every field
     * written here also reaches clients.
     */
    override fun save(tag: CompoundTag, registries: HolderLookup.Provider): CompoundTag = tag.apply {
        putBoolean("aberrationEnabled", aberrationEnabled)
        putBoolean("showVHS", showVHS)
        putInt("noWayOutFrame", noWayOutFrame)
        putInt("entityReputation", entityReputation)
        putBoolean("hasCircuitSpawned", hasCircuitSpawned)
        putBoolean("hasSpawnedEntity", hasSpawnedEntity)
        putBoolean("hasTheBrokenEndSpawned", hasTheBrokenEndSpawned)
        putBoolean("hasNullSpawned", hasNullSpawned)
        putBoolean("hasSiluetSpawned", hasSiluetSpawned)
        putBoolean("hasVoidSpawned", hasVoidSpawned)
        putBoolean("nullHere", nullHere)
        putBoolean("hasPlayedCreepyDisc", hasPlayedCreepyDisc)
        putBoolean("firstJoin", firstJoin)
        // The position is packed into one long by asLong and unpacked by BlockPos.of in read.
        putLong("homePos", homePos.asLong())
        putInt("moonPhase", moonPhase)
    }

    /**
     * Mirrors save key for key. Missing keys give false or 0, so a missing homePos unpacks from 0
     * to 0, 0, 0. It returns this, so FACTORY can build and fill an instance in one expression.
     */
    private fun read(tag: CompoundTag) = apply {
        aberrationEnabled = tag.getBoolean("aberrationEnabled")
        showVHS = tag.getBoolean("showVHS")
        noWayOutFrame = tag.getInt("noWayOutFrame")
        entityReputation = tag.getInt("entityReputation")
        hasCircuitSpawned = tag.getBoolean("hasCircuitSpawned")
        hasSpawnedEntity = tag.getBoolean("hasSpawnedEntity")
        hasTheBrokenEndSpawned = tag.getBoolean("hasTheBrokenEndSpawned")
        hasNullSpawned = tag.getBoolean("hasNullSpawned")
        hasSiluetSpawned = tag.getBoolean("hasSiluetSpawned")
        hasVoidSpawned = tag.getBoolean("hasVoidSpawned")
        nullHere = tag.getBoolean("nullHere")
        hasPlayedCreepyDisc = tag.getBoolean("hasPlayedCreepyDisc")
        firstJoin = tag.getBoolean("firstJoin")
        homePos = BlockPos.of(tag.getLong("homePos"))
        moonPhase = tag.getInt("moonPhase")
    }

    /**
     * Marks the variables to be saved and, on the server, sends them to every player's client.
     */
    fun syncData(level: LevelAccessor) {
        setDirty()
        // On a client level, only setDirty runs. On the server, a fresh tag is built with the
        // level's registry access and sent to every connected player.
        if (!level.isClientSide) PacketDistributor.sendToAllPlayers(SyncPacket(save(CompoundTag(), level.registryAccess())))
    }

    class SyncPacket(val data: CompoundTag) : CustomPacketPayload {
        override fun type() = TYPE

        companion object {
            /**
             * Names this payload map_variables under the mod's namespace. It is separate from the
             * player variables payload.
             */
            val TYPE = CustomPacketPayload.Type<SyncPacket>(TBSConstants.id("map_variables"))
            /**
             * Both directions carry the whole NBT tag, so one packet carries every field at once.
             */
            val STREAM_CODEC: StreamCodec<FriendlyByteBuf, SyncPacket> =
                StreamCodec.of({ buf, packet -> buf.writeNbt(packet.data) }, { buf -> SyncPacket(buf.readNbt()) })

            /** On the client: the client copy takes the server's values. */
            fun handle(packet: SyncPacket, context: IPayloadContext) {
                // enqueueWork runs the read on the client's main thread instead of the network
                // thread, so the copy changes between game-code reads.
                context.enqueueWork { clientVariables.read(packet.data) }
            }
        }
    }

    companion object {
        private const val DATA_NAME = "thebrokenscript_mapvars"
        /**
         * Builds an empty MapVariables when nothing is stored, or one read from the saved tag. The
         * null third argument gives no data-fixer type.
         */
        private val FACTORY = Factory(::MapVariables, { tag, _ -> MapVariables().read(tag) }, null)

        /** The client's copy, filled by [syncData]. */
        @JvmField
        val clientVariables = MapVariables()

        /**
         * Gives Java callers the same client copy as the field.
         */
        @JvmStatic
        fun getClientVariables() = clientVariables

        /** The server's variables from any of its levels; on a client level, the client's copy. */
        @JvmStatic
        operator fun get(level: LevelAccessor): MapVariables {
            // Client levels never touch data storage. They get the shared copy, which is only as
            // fresh as the last SyncPacket.
            if (level.isClientSide) return clientVariables
            // A ServerLevelAccessor yields its ServerLevel's server. Any other accessor falls back
            // to level.server, which the !! requires to be non-null.
            val server = (level as? ServerLevelAccessor)?.level?.server ?: level.server!!
            // This is always the overworld's storage, so a lookup from any dimension returns the
            // same object. The first lookup in a world creates it from FACTORY under DATA_NAME.
            return server.overworld().dataStorage.computeIfAbsent(FACTORY, DATA_NAME)
        }

        @SubscribeEvent
        @JvmStatic
        fun onLogin(event: PlayerEvent.PlayerLoggedInEvent) {
            // The cast skips any player that is not a ServerPlayer, so only server-side logins
            // send data.
            val player = event.entity as? ServerPlayer ?: return
            // Sends the full tag to only the joining player, so its client matches the server
            // before any later syncData.
            PacketDistributor.sendToPlayer(player, SyncPacket(get(player.level()).save(CompoundTag(), player.registryAccess())))
        }
    }
}
