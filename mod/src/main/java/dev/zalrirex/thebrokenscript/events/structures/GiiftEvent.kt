/*
 * Places the "giift" structure template one block above the base position stored in MapVariables,
 * with a random rotation and no mirror, inside the onServer block so it uses the server level.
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

class GiiftEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer { serverLevel ->
            val vars = MapVariables.get(level)
            val template = serverLevel.structureManager.getOrCreate(TBSConstants.id("giift"))
            // Origin and pivot are the same position, so the rotation turns the structure about
            // that corner; flags 3 notify neighbours and send the change to clients.
            template.placeInWorld(
                serverLevel,
                vars.basePos.above(),
                vars.basePos.above(),
                StructurePlaceSettings()
                    .setRotation(Rotation.getRandom(serverLevel.random))
                    .setMirror(Mirror.NONE)
                    .setIgnoreEntities(false),
                serverLevel.random,
                3
            )
        }
    }
}
