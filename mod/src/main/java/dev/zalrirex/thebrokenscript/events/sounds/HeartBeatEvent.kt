/*
 * Sets night via onServer, then half the time plays cave ambience and the mod's heartbeat at the
 * event position.
 */
package dev.zalrirex.thebrokenscript.events.sounds

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class HeartBeatEvent : BaseEvent(weight = 1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer(TimeOfDay.NIGHT::set)
        // Math.random() is in [0, 1), so this passes about half the time.
        if (Math.random() < 0.5) {
            playSound(pos,SoundEvents.AMBIENT_CAVE.value(),1f,0f)
            playSound(pos,TBSSounds.HEARTBEAT.value(),1f,1f)
        }
    }
}
