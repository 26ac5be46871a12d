/*
 * Client-only opaque particle at fifty times the inherited quad size that stays still, without
 * gravity or collision, for a short random lifetime; the companion provider builds it from a
 * sprite set.
 */
package dev.zalrirex.thebrokenscript.client.particle

import dev.zalrirex.thebrokenscript.api.client.particle.TexturedParticleProvider
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.ParticleRenderType
import net.minecraft.client.particle.SpriteSet
import net.minecraft.client.particle.TextureSheetParticle
import net.neoforged.api.distmarker.Dist
import net.neoforged.api.distmarker.OnlyIn
import kotlin.math.max

@OnlyIn(Dist.CLIENT)
class ParticleOfCurvedParticle private constructor(
    world: ClientLevel, x: Double, y: Double, z: Double,
    vx: Double, vy: Double, vz: Double, spriteSet: SpriteSet
) : TextureSheetParticle(world, x, y, z) {
    init {
        setSize(0.2f, 0.2f)
        quadSize *= 50f
        // nextInt(20) yields 0..19, giving 5..24 ticks, so the max(1, ...) guard never changes the
        // result here.
        lifetime = max(1, 15 + (random.nextInt(20) - 10))
        gravity = 0f
        hasPhysics = false
        // Finite spawn velocities are zeroed, so the particle does not drift.
        xd = vx * 0.0
        yd = vy * 0.0
        zd = vz * 0.0
        pickSprite(spriteSet)
    }

    override fun getRenderType(): ParticleRenderType = ParticleRenderType.PARTICLE_SHEET_OPAQUE

    companion object {
        fun provider(spriteSet: SpriteSet) =
            TexturedParticleProvider(spriteSet, ::ParticleOfCurvedParticle)
    }
}
