/*
 * Client-only textured particle that stays where it spawns, ignores gravity and collision, lasts
 * seven ticks and renders at a fixed light value; the companion provider builds it from a sprite
 * set.
 */
package dev.zalrirex.thebrokenscript.client.particle

import dev.zalrirex.thebrokenscript.api.client.particle.TexturedParticleProvider
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.ParticleRenderType
import net.minecraft.client.particle.SpriteSet
import net.minecraft.client.particle.TextureSheetParticle
import net.neoforged.api.distmarker.Dist
import net.neoforged.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class EyesParticle private constructor(
    world: ClientLevel, x: Double, y: Double, z: Double,
    vx: Double, vy: Double, vz: Double, spriteSet: SpriteSet
) : TextureSheetParticle(world, x, y, z) {
    init {
        setSize(0.2f, 0.2f)
        quadSize *= 2f
        lifetime = 7
        gravity = 0f
        hasPhysics = false
        // Scaling by zero discards any finite spawn velocity.
        xd = vx * 0.0
        yd = vy * 0.0
        zd = vz * 0.0
        pickSprite(spriteSet)
    }

    /**
     * Returns a constant instead of sampling light at the particle's position, so its brightness
     * does not follow its surroundings.
     */
    override fun getLightColor(partialTick: Float): Int = 15728880

    override fun getRenderType(): ParticleRenderType = ParticleRenderType.PARTICLE_SHEET_LIT

    companion object {
        fun provider(spriteSet: SpriteSet) =
            TexturedParticleProvider(spriteSet, ::EyesParticle)
    }
}
