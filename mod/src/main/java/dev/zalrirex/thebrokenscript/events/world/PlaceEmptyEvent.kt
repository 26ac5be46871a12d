/*
 * Puts the EMPTY block at the stored base position, but only when no player is near it.
 */
package dev.zalrirex.thebrokenscript.events.world

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

class PlaceEmptyEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        val vars = MapVariables.get(level)
        // ofSize takes full widths, so the box spans 25 blocks each way from the base block's
        // center; every player inside counts.
        val players = level.getEntitiesOfClass(Player::class.java, AABB.ofSize(vars.basePos.center, 50.0, 50.0, 50.0)) { true }
        if (players.isEmpty()) {
            level.setBlock(vars.basePos, TBSBlocks.EMPTY.get().defaultBlockState(), 3)
        }
    }
}
