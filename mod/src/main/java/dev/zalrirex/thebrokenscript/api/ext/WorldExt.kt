/*
 * Wraps common level operations so callers can pass a general level accessor, and most helpers
 * check the level's concrete type or its server first, doing nothing when the check fails. Sounds
 * all pass through tryPlaySound, which broadcasts from the server or plays locally on the client.
 * Structures are looked up with an id built by TBSConstants.id and placed through a server level.
 * Chat and packets go to the server's player list, and item drops spawn an item entity.
 */
package dev.zalrirex.thebrokenscript.api.ext

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.Packet
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate
import net.minecraft.world.phys.Vec3

/**
 * Most helpers are called both as extensions and as plain calls (`WorldExt.playSound(level, ...)`);
 * the plain twins carry their own JVM names.
 */
object WorldExt {
    fun LevelAccessor.playSound(
        pos: Vec3,
        sound: SoundEvent,
        volume: Float = 1f,
        pitch: Float = 1f,
        source: SoundSource = SoundSource.NEUTRAL
    ) {
        // An accessor that is not a Level plays nothing and raises no error.
        if (this is Level) this.tryPlaySound(pos, sound, volume, pitch, source)
    }

    /**
     * A null source plays as NEUTRAL.
     */
    @JvmName("playSoundPlain")
    fun playSound(level: LevelAccessor, pos: Vec3, sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f, source: SoundSource? = null) =
        level.playSound(pos, sound, volume, pitch, source ?: SoundSource.NEUTRAL)

    fun Level.tryPlaySound(
        pos: Vec3,
        sound: SoundEvent,
        volume: Float = 1f,
        pitch: Float = 1f,
        source: SoundSource = SoundSource.NEUTRAL
    ) {
        // On the server, the null player means the sound is sent to nearby clients and is not tied
        // to any player, and the position is snapped to its containing block, so x 1.7 becomes
        // block 1; on the client, playLocalSound plays at the exact coordinates for this client
        // only.
        if (!this.isClientSide) this.playSound(null, BlockPos.containing(pos), sound, source, volume, pitch)
        else this.playLocalSound(pos.x, pos.y, pos.z, sound, source, volume, pitch, false)
    }

    /**
     * This twin takes no source, so its sound always uses the NEUTRAL default.
     */
    @JvmName("tryPlaySoundPlain")
    fun tryPlaySound(level: Level, pos: Vec3, sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f) =
        level.tryPlaySound(pos, sound, volume, pitch)

    fun ServerLevel.getStructure(id: String): StructureTemplate {
        // getOrCreate hands back an empty template when none is found for the id, so a wrong id
        // places nothing rather than throwing.
        return this.structureManager.getOrCreate(TBSConstants.id(id))
    }

    fun ServerLevel.placeStructure(id: String, pos: BlockPos): Boolean {
        val struct = this.getStructure(id)
        // The same position serves as both placement origin and pivot, and the default settings
        // apply no rotation or mirror; the result is true when placement went ahead.
        return struct.placeInWorld(this, pos, pos, StructurePlaceSettings(), this.random, 3)
    }

    @JvmName("placeStructurePlain")
    fun placeStructure(level: ServerLevel, id: String, pos: BlockPos): Boolean = level.placeStructure(id, pos)

    fun ServerLevelAccessor.tryPlaceStructure(id: String, pos: BlockPos) {
        // Other accessors are skipped, and the Boolean from placement is dropped.
        if (this is ServerLevel) this.placeStructure(id, pos)
    }

    @JvmName("tryPlaceStructurePlain")
    fun tryPlaceStructure(level: ServerLevelAccessor, id: String, pos: BlockPos) = level.tryPlaceStructure(id, pos)

    /**
     * server is null on a client level, so the ?. chain makes this return null without sending;
     * otherwise every online player gets the message, and bypassHiddenChat decides whether players
     * who hid chat still see it.
     */
    fun LevelAccessor.chat(component: Component, bypassHiddenChat: Boolean = false) =
        server?.playerList?.broadcastSystemMessage(component, bypassHiddenChat)

    @JvmName("chatPlain")
    fun chat(level: LevelAccessor, component: Component, bypassHiddenChat: Boolean = false) = level.chat(component, bypassHiddenChat)

    /**
     * Follows the same null rule as chat: the packet goes to every player on the server, or
     * nowhere when there is no server.
     */
    fun LevelAccessor.tryBroadcastPacket(packet: Packet<*>) =
        server?.playerList?.broadcastAll(packet)

    @JvmName("tryBroadcastPacketPlain")
    fun tryBroadcastPacket(level: LevelAccessor, packet: Packet<*>) = level.tryBroadcastPacket(packet)

    fun LevelAccessor.tryDropItems(pos: Vec3, stack: ItemStack, pickUpDelay: Int = 10) {
        // Only a server level spawns the entity; any other accessor drops nothing.
        if (this !is ServerLevel) return
        val ent = ItemEntity(this, pos.x, pos.y, pos.z, stack)
        // The delay is in ticks, so the default of 10 is half a second at 20 ticks per second.
        ent.setPickUpDelay(pickUpDelay)
        this.addFreshEntity(ent)
    }
}
