/*
 * Client-only opaque particle drawn at five times the inherited quad size, held still with no
 * gravity but with block collision, and given a random lifetime; the companion provider creates it
 * from a sprite set.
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
class NullParticle private constructor(
    world: ClientLevel, x: Double, y: Double, z: Double,
    vx: Double, vy: Double, vz: Double, spriteSet: SpriteSet
) : TextureSheetParticle(world, x, y, z) {
    init {
        setSize(0.2f, 0.2f)
        quadSize *= 5f
        // nextInt(60) yields 0..59, so the sum spans -3..56 and max clamps the low end; for
        // example, 0 gives 27 - 30 = -3, which is raised to 1 tick.
        lifetime = max(1, 27 + (random.nextInt(60) - 30))
        gravity = 0f
        hasPhysics = true
        xd = vx * 0.0
        yd = vy * 0.0
        zd = vz * 0.0
        pickSprite(spriteSet)
    }

    override fun getRenderType(): ParticleRenderType = ParticleRenderType.PARTICLE_SHEET_OPAQUE

    companion object {
        fun provider(spriteSet: SpriteSet) =
            TexturedParticleProvider(spriteSet, ::NullParticle)
    }
}
