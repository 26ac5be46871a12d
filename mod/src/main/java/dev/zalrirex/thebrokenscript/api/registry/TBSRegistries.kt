/*
 * Builds the mod's two custom registries, keyed "event" and "chat_response" under the mod
 * namespace, when the object is first touched. RegistryWrapper's deferred registers for events and
 * chat responses do that. newRegistries then hands both registries to NeoForge on the mod bus.
 */
package dev.zalrirex.thebrokenscript.api.registry

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.registries.NewRegistryEvent
import net.neoforged.neoforge.registries.RegistryBuilder

/**
 * The mod's own registries: the random events and the chat responses.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
object TBSRegistries {
    val EVENT_REGISTRY: Registry<BaseEvent> =
        RegistryBuilder(ResourceKey.createRegistryKey<BaseEvent>(TBSConstants.id("event"))).create()

    val CHAT_RESPONSE_REGISTRY: Registry<ChatResponse> =
        RegistryBuilder(ResourceKey.createRegistryKey<ChatResponse>(TBSConstants.id("chat_response"))).create()

    @SubscribeEvent
    fun newRegistries(event: NewRegistryEvent) {
        // Each registry has to be passed to this event, otherwise the deferred registers that
        // target it have no registry to fill.
        event.register(EVENT_REGISTRY)
        event.register(CHAT_RESPONSE_REGISTRY)
    }
}
