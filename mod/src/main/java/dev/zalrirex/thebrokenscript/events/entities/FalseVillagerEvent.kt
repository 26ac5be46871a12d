/*
 * When the given position lies inside a village on the server level, summons a FALSE_VILLAGER 40
 * blocks along x and 100 blocks above it, then gives it a random rotation.
 */
package dev.zalrirex.thebrokenscript.events.entities

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.applyRandomRotation
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class FalseVillagerEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer {
            if (it.isVillage(BlockPos.containing(pos))) {
                // Example: pos (10, 64, 5) gives the spawn block (50, 164, 5).
                val toSpawn = TBSEntities.FALSE_VILLAGER.get().trySummon(it, BlockPos.containing(pos.add(40.0, 100.0, 0.0)))
                toSpawn.applyRandomRotation()
            }
        }
    }
}
