/*
 * Adds a second, emissive pass to a GeckoLib renderer: the model already posed for this frame is
 * drawn again with another texture, through a render type that ignores light.
 */
package dev.zalrirex.thebrokenscript.api.entity.layer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.texture.OverlayTexture
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoRenderer
import software.bernie.geckolib.renderer.layer.GeoRenderLayer

/**
 * Draws the model once more with [texturePath] (a path of the mod's assets) at full brightness,
 * so that it glows in the dark.
 */
class BasicTexturedLayer<T : GeoAnimatable?>(texturePath: String, renderer: GeoRenderer<T>) : GeoRenderLayer<T>(renderer) {
    /**
     * The render type is built once per layer and reused every frame.
     */
    private val glow = RenderType.eyes(TBSConstants.id(texturePath))

    override fun render(
        poseStack: PoseStack, animatable: T, bakedModel: BakedGeoModel, renderType: RenderType?,
        bufferSource: MultiBufferSource, buffer: VertexConsumer?, partialTick: Float, packedLight: Int, packedOverlay: Int
    ) {
        // NO_OVERLAY keeps the hurt tint off the glow, and -1 is opaque white, so the texture's
        // own colours show untinted.
        renderer.reRender(bakedModel, poseStack, bufferSource, animatable, glow, bufferSource.getBuffer(glow),
            partialTick, packedLight, OverlayTexture.NO_OVERLAY, -1)
    }
}
