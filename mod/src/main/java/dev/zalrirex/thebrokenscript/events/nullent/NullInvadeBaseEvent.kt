/*
 * On the server, summons a NULL_INVADE_BASE entity above the base position stored in the world's
 * MapVariables and gives it a random rotation.
 */
package dev.zalrirex.thebrokenscript.events.nullent

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.applyRandomRotation
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class NullInvadeBaseEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer { serverLevel ->
            val mapvars = MapVariables.get(serverLevel)
            // above() moves one block up, so the entity appears on top of the stored block rather
            // than inside it.
            val basePos = mapvars.basePos.above()

            val nullEnt = TBSEntities.NULL_INVADE_BASE.get().trySummon(serverLevel, basePos)

            nullEnt.applyRandomRotation()
        }
    }
}
