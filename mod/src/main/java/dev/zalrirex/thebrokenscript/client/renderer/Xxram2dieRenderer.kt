/*
 * Renders the Xxram2die entity through GeckoLib with its own geo model and a half-block shadow.
 * Every frame uses a translucent render type taken from the model's texture and resets the scale
 * to 1 before GeckoLib's own pre-render step.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.client.entity.model.Xxram2dieModel
import dev.zalrirex.thebrokenscript.entity.nullent.Xxram2dieEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class Xxram2dieRenderer(renderManager: EntityRendererProvider.Context) :
    GeoEntityRenderer<Xxram2dieEntity>(
        renderManager,
        Xxram2dieModel()
    ) {

    init {
        // A shadow radius of 0.5 gives a ground shadow about half a block across in radius.
        this.shadowRadius = 0.5f
    }

    override fun getRenderType(
        animatable: Xxram2dieEntity,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The passed texture is ignored, and the model's texture is always used in translucent
        // mode, so alpha in the texture is honoured.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: Xxram2dieEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // These fields must be set before super.preRender, which applies them to the pose stack; 1
        // means no stretching on either axis.
        this.scaleWidth = 1f
        this.scaleHeight = 1f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
