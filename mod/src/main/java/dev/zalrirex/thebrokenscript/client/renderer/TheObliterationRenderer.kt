/*
 * Renders the obliteration entity through GeckoLib with its own geo model and no ground shadow,
 * plus an extra textured render layer drawn with the model. Each pass uses a translucent render
 * type built from the entity's texture, so transparent pixels show through. Both scale fields are
 * reset to 1 before every frame.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.TheObliterationModel
import dev.zalrirex.thebrokenscript.entity.TheObliterationEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class TheObliterationRenderer(renderManager: EntityRendererProvider.Context) :
    GeoEntityRenderer<TheObliterationEntity>(
        renderManager,
        TheObliterationModel()
    ) {

    init {
        this.shadowRadius = 0f
        // The null.png path goes to BasicTexturedLayer, which handles how this second pass is
        // drawn.
        this.addRenderLayer(BasicTexturedLayer("textures/entities/null.png", this))
    }

    override fun getRenderType(
        animatable: TheObliterationEntity,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The texture argument is ignored. The location comes from getTextureLocation, which
        // GeckoLib answers through the geo model, so the same texture is used whatever the caller
        // passes.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: TheObliterationEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // GeckoLib scales the pose stack by these fields in preRender, so they are set before
        // calling super. Values of 1 keep the model at its built size on every frame.
        this.scaleWidth = 1f
        this.scaleHeight = 1f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
