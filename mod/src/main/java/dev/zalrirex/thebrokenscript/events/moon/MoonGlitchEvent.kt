/*
 * Plays the moon glitch sound at the event position and sets the shared moonGlitchActive flag. The
 * flag is cleared again in the callback passed to doWork with 6000.
 */
package dev.zalrirex.thebrokenscript.events.moon

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.engine.EventState
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class MoonGlitchEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        playSound(pos, TBSSounds.MOON_GLITCH.get(), 555f, 1f)

        EventState.moonGlitchActive = true

        doWork(6000) {
            EventState.moonGlitchActive = false
        }
    }
}
