/*
 * Places the "lavacast" structure template at the stored base position, but only while the entity
 * reputation in MapVariables is exactly 0; any other value leaves the world unchanged. Rotation
 * and mirror are both picked from the server level's random source.
 */
package dev.zalrirex.thebrokenscript.events.structures

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Mirror
import net.minecraft.world.level.block.Rotation
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings
import net.minecraft.world.phys.Vec3

class LavaCastEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer { serverLevel ->
            val vars = MapVariables.get(level)
            val template = serverLevel.structureManager.getOrCreate(TBSConstants.id("lavacast"))
            if (vars.entityReputation == 0) {
                template.placeInWorld(
                    serverLevel,
                    vars.basePos,
                    vars.basePos,
                    StructurePlaceSettings()
                        .setRotation(Rotation.getRandom(serverLevel.random))
                        .setMirror(Mirror.entries[serverLevel.random.nextInt(2)])
                        .setIgnoreEntities(false),
                    serverLevel.random,
                    3
                )
            }
        }
    }
}
