package dev.zalrirex.thebrokenscript.api.client.world

import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.world.phys.Vec3

/**
 * Dimension effects set by their constructor alone: the fog follows the light as in the
 * overworld, and nowhere is foggy.
 */
class SimpleDimensionFX(
    cloudLevel: Float,
    hasGround: Boolean,
    skyType: SkyType,
    constantAmbientLight: Boolean,
    forceBrightLightmap: Boolean
) : DimensionSpecialEffects(cloudLevel, hasGround, skyType, forceBrightLightmap, constantAmbientLight) {
    override fun getBrightnessDependentFogColor(fogColor: Vec3, brightness: Float): Vec3 =
        fogColor.multiply(brightness * 0.94 + 0.06, brightness * 0.94 + 0.06, brightness * 0.91 + 0.09)

    override fun isFoggyAt(x: Int, y: Int): Boolean = false
}
