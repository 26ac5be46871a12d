package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.registry.TBSTags
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent

@EventBusSubscriber
object MoonEventDespawner {
    @SubscribeEvent
    fun onEntitySpawned(event: EntityJoinLevelEvent) {
        val entity = event.entity
        val level = event.level
        if (!entity.type.`is`(TBSTags.DESPAWNABLE)) return
        // Tagged entities are cancelled on joining the level while the moon phase is 4 to 7.
        if (listOf(4, 5, 6, 7).any { level.dimensionType().moonPhase(level.dayTime()) == it }) {
            event.isCanceled = true
        }
    }
}
