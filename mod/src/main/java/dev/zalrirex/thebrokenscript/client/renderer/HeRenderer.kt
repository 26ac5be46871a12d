/*
 * Renders HeEntity through GeckoLib using HeModel, a half-block shadow and an extra
 * BasicTexturedLayer fed gloow.png. The main pass is translucent, and width and height scale are
 * reset to one on every frame.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.HeModel
import dev.zalrirex.thebrokenscript.entity.siluet.HeEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class HeRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<HeEntity>(renderManager, HeModel()) {
    init {
        shadowRadius = 0.5f
        // The layer is handed a plain relative path and this renderer, and is registered once at
        // construction.
        addRenderLayer(BasicTexturedLayer("textures/entities/gloow.png", this))
    }

    override fun getRenderType(animatable: HeEntity, texture: ResourceLocation?, bufferSource: MultiBufferSource?, partialTick: Float): RenderType? {
        // The texture parameter goes unused; the render type always comes from getTextureLocation
        // for the given entity.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(poseStack: PoseStack?, entity: HeEntity?, model: BakedGeoModel?, bufferSource: MultiBufferSource?, buffer: VertexConsumer?, isReRender: Boolean, partialTick: Float, packedLight: Int, packedOverlay: Int, color: Int) {
        // Set each frame before the parent pre-render, overriding any other value these
        // renderer-wide fields might hold.
        scaleWidth = 1.0f
        scaleHeight = 1.0f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
