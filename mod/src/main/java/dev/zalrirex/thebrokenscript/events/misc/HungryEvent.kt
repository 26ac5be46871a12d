/*
 * Sets a player's food level to a random value from 1 to 9; Random.nextInt excludes its upper
 * bound, so 10 never occurs.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import kotlin.random.Random
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class HungryEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        condition().ifPlayer { _, player ->
            player.foodData.foodLevel = Random.nextInt(1, 10)
        }
    }
}
