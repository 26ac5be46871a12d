/*
 * On the client, links each of the four particle types declared in TBSParticleTypes to a provider
 * built from its sprite set. This happens when RegisterParticleProvidersEvent is posted.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.client.particle.EyesParticle
import dev.zalrirex.thebrokenscript.client.particle.NullParticle
import dev.zalrirex.thebrokenscript.client.particle.ParticleOfCurvedParticle
import dev.zalrirex.thebrokenscript.client.particle.WretchedParticle
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent

/**
 * Client-only, on the mod bus where RegisterParticleProvidersEvent is posted.
 */
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object TBSParticleProviders {
    @SubscribeEvent
    fun registerParticleProviders(event: RegisterParticleProvidersEvent) {
        // get() resolves the registered type, so the particle types must already be registered
        // when this runs. The lambda receives the sprite set and returns that particle class's
        // provider.
        event.registerSpriteSet(TBSParticleTypes.EYES.get()) { EyesParticle.provider(it) }
        event.registerSpriteSet(TBSParticleTypes.NULL_PARTICLE.get()) { NullParticle.provider(it) }
        event.registerSpriteSet(TBSParticleTypes.WRETCHED.get()) { WretchedParticle.provider(it) }
        // Each particle type needs its own line here, or the client has no way to draw it.
        event.registerSpriteSet(TBSParticleTypes.PARTICLE_OF_CURVED.get()) { ParticleOfCurvedParticle.provider(it) }
    }
}
