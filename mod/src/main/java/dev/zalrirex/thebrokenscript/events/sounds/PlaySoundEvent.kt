/*
 * Either plays one of three sounds or sends a stop-all-sounds packet to every player, chosen at
 * random; the sound set is built on first use and then kept.
 */
package dev.zalrirex.thebrokenscript.events.sounds

import dev.zalrirex.thebrokenscript.api.event.BaseEvent

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class PlaySoundEvent : BaseEvent(1) {
    private var sounds : Set<SoundEvent>? = null
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        if (sounds == null) {
            sounds = setOf(SoundEvents.AMBIENT_CAVE.value(), SoundEvents.MUSIC_DISC_13.value(), SoundEvents.MUSIC_DISC_11.value())
        }
        // Mth.nextInt includes both bounds, so with three sounds pick is 1 to 4; 4 stops sounds,
        // while 1 to 3 index the set.
        val pick = Mth.nextInt(RandomSource.create(), 1, sounds!!.size+1)
        if (pick==sounds!!.size+1) {
            onServer {
                val packet = ClientboundStopSoundPacket(null, null)
                it.players().forEach {
                    it.connection.send(packet)
                }
            }
        } else {
            // Both bounds are included, so pitch is 0f or 1f.
            val pitch = Mth.nextInt(RandomSource.create(), 0, 1).toFloat()
            this.playSound(pos, sounds!!.elementAt(pick-1), 555f, pitch)
        }
    }
}
