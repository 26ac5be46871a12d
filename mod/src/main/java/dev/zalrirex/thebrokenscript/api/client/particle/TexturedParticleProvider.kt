package dev.zalrirex.thebrokenscript.api.client.particle

import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.Particle
import net.minecraft.client.particle.ParticleProvider
import net.minecraft.client.particle.SpriteSet
import net.minecraft.core.particles.SimpleParticleType

/**
 * Makes a particle of type [T] from its constructor, handing it the sprites of its particle type.
 */
class TexturedParticleProvider<T : Particle>(
    private val spriteSet: SpriteSet,
    private val factory: (ClientLevel, Double, Double, Double, Double, Double, Double, SpriteSet) -> T
) : ParticleProvider<SimpleParticleType> {
    override fun createParticle(
        type: SimpleParticleType, level: ClientLevel,
        x: Double, y: Double, z: Double, xSpeed: Double, ySpeed: Double, zSpeed: Double
    ): Particle = factory(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet)
}
