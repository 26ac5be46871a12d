/*
 * Draws the follow entity, typed here as NoTextureEntity, through GeckoLib with NoTextureModel, a
 * half-block shadow and an extra BasicTexturedLayer given notexture.png. The base pass uses a
 * translucent render type, and width and height scale are forced to one before each render.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.NoTextureModel
import dev.zalrirex.thebrokenscript.entity.NoTextureEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class FollowRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<NoTextureEntity>(renderManager, NoTextureModel()) {
    init {
        shadowRadius = 0.5f
        // The layer receives a bare relative path, not one passed through TBSConstants.id,
        // together with this renderer.
        addRenderLayer(BasicTexturedLayer("textures/entities/notexture.png", this))
    }

    override fun getRenderType(animatable: NoTextureEntity, texture: ResourceLocation?, bufferSource: MultiBufferSource?, partialTick: Float): RenderType? {
        // Whatever texture GeckoLib passes in is ignored; the translucent type is built from
        // getTextureLocation for this entity.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(poseStack: PoseStack?, entity: NoTextureEntity?, model: BakedGeoModel?, bufferSource: MultiBufferSource?, buffer: VertexConsumer?, isReRender: Boolean, partialTick: Float, packedLight: Int, packedOverlay: Int, color: Int) {
        // Rewritten every frame ahead of super.preRender, so anything reading these fields
        // afterwards sees a scale of one.
        scaleWidth = 1.0f
        scaleHeight = 1.0f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
