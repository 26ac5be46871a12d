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

class ObfuscatedSignEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer { serverLevel ->
            val vars = MapVariables.get(level)
            // The template is fetched and placed in one chain; origin and pivot are the same
            // block, so the rotation pivots there, and flags 3 notify neighbours and update
            // clients.
            serverLevel.structureManager.getOrCreate(TBSConstants.id("obfuscatedsign")).placeInWorld(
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
