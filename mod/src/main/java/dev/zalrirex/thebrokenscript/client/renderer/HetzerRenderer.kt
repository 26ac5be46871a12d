/*
 * Renders the Hetzer entity through GeckoLib with HetzerModel, a half-block shadow and an added
 * BasicTexturedLayer pointed at hetzerfixed.png. Its base pass draws with a translucent render
 * type, and width and height scale are pinned to one before every render.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.HetzerModel
import dev.zalrirex.thebrokenscript.entity.HetzerEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class HetzerRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<HetzerEntity>(renderManager, HetzerModel()) {
    init {
        shadowRadius = 0.5f
        // The layer takes a relative texture path string and this renderer, and is added once when
        // the renderer is built.
        addRenderLayer(BasicTexturedLayer("textures/entities/hetzerfixed.png", this))
    }

    override fun getRenderType(animatable: HetzerEntity, texture: ResourceLocation?, bufferSource: MultiBufferSource?, partialTick: Float): RenderType? {
        // Disregards the incoming texture and derives a translucent type from getTextureLocation,
        // so transparent texels in the base texture stay see-through.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(poseStack: PoseStack?, entity: HetzerEntity?, model: BakedGeoModel?, bufferSource: MultiBufferSource?, buffer: VertexConsumer?, isReRender: Boolean, partialTick: Float, packedLight: Int, packedOverlay: Int, color: Int) {
        // Written on each frame ahead of super.preRender, so these shared renderer fields can
        // never carry a different scale into the parent call.
        scaleWidth = 1.0f
        scaleHeight = 1.0f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
