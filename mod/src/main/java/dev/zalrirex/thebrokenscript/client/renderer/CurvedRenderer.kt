/*
 * Draws the curved entity through GeckoLib with CurvedModel, a half-block shadow, a translucent
 * render type and width and height scale held at one. Unlike the other GeckoLib renderers
 * alongside it, it registers no extra render layer.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.client.entity.model.CurvedModel
import dev.zalrirex.thebrokenscript.entity.CurvedEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class CurvedRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<CurvedEntity>(renderManager, CurvedModel()) {
    init {
        shadowRadius = 0.5f
    }

    override fun getRenderType(animatable: CurvedEntity, texture: ResourceLocation?, bufferSource: MultiBufferSource?, partialTick: Float): RenderType? {
        // The texture argument is ignored; the render type is rebuilt from getTextureLocation on
        // each call, so alpha in that texture shows through.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(poseStack: PoseStack?, entity: CurvedEntity?, model: BakedGeoModel?, bufferSource: MultiBufferSource?, buffer: VertexConsumer?, isReRender: Boolean, partialTick: Float, packedLight: Int, packedOverlay: Int, color: Int) {
        // Both scale fields are written on every frame before the parent pre-render runs, so any
        // other value left in them on this shared renderer is undone.
        scaleWidth = 1.0f
        scaleHeight = 1.0f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
