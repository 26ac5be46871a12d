/*
 * Client-only opaque particle at three times the inherited quad size, held in place with no
 * gravity or collision and living 7 to 26 ticks; the companion provider creates it from a sprite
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
import kotlin.math.max

@OnlyIn(Dist.CLIENT)
class WretchedParticle private constructor(
    world: ClientLevel, x: Double, y: Double, z: Double,
    vx: Double, vy: Double, vz: Double, spriteSet: SpriteSet
) : TextureSheetParticle(world, x, y, z) {
    init {
        setSize(0.2f, 0.2f)
        quadSize *= 3f
        // For example, nextInt(20) returning 0 gives 17 + (0 - 10) = 7 ticks, and 19 gives 26; the
        // sum is never below 1, so max has no effect.
        lifetime = max(1, 17 + (random.nextInt(20) - 10))
        gravity = 0f
        hasPhysics = false
        xd = vx * 0.0
        yd = vy * 0.0
        zd = vz * 0.0
        pickSprite(spriteSet)
    }

    override fun getRenderType(): ParticleRenderType = ParticleRenderType.PARTICLE_SHEET_OPAQUE

    companion object {
        fun provider(spriteSet: SpriteSet) =
            TexturedParticleProvider(spriteSet, ::WretchedParticle)
    }
}
