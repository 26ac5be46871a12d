/*
 * Opens the NulledGui menu for a triggering server player, sets the time of day to midnight on the
 * server, and plays a glitch sound at the event position.
 */
package dev.zalrirex.thebrokenscript.events.nullent

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.events.nullent.interfaces.SimpleNullMenuProvider
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import dev.zalrirex.thebrokenscript.world.inventory.NulledGuiMenu
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class NulledGuiEvent : BaseEvent(1){
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        // BlockPos.containing rounds the event position down to the block it lies in, and that
        // block is passed along with the menu.
        condition().ifServerPlayer { _, player ->
            player.openMenu(SimpleNullMenuProvider("NulledGui", ::NulledGuiMenu), BlockPos.containing(pos))
        }
        // The time change runs whether or not the entity was a player.
        onServer(TimeOfDay.MIDNIGHT::set)
        playSound(pos, TBSSounds.GLITCH_SOUND_1.get(), 555f, 1f)
    }
}
