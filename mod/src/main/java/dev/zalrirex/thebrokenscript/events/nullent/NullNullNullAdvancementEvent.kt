/*
 * Awards the NULLNULLNULL advancement to the triggering entity, but only when it is a server
 * player. Any other entity gets nothing.
 */
package dev.zalrirex.thebrokenscript.events.nullent

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.ext.PlayerExt.awardAdvancement
import dev.zalrirex.thebrokenscript.registry.TBSAdvancements
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class NullNullNullAdvancementEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        condition().ifServerPlayer{ _, player ->
            player.awardAdvancement(TBSAdvancements.NULLNULLNULL)
        }
    }
}
