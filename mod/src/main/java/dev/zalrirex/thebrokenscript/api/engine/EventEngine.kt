package dev.zalrirex.thebrokenscript.api.engine

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.registry.TBSRegistries
import kotlin.random.Random
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.Entity

/**
 * Runs random events.
 */
object EventEngine {
    /**
     * Picks a registered event at random, each as likely as its weight, and runs it for [entity].
     * Returns the entry it ran, or null when there was nothing to pick.
     */
    fun execute(entity: Entity): Map.Entry<ResourceKey<BaseEvent>, BaseEvent>? {
        val entries = TBSRegistries.EVENT_REGISTRY.entrySet().toList()
        var roll = Random.nextInt(entries.sumOf { it.value.weight }.coerceAtLeast(1))
        val picked = entries.firstOrNull { roll -= it.value.weight; roll < 0 } ?: return null
        picked.value.run(entity.level(), entity)
        return picked
    }
}
