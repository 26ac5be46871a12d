/*
 * Renders the integrity boss entity through GeckoLib with IntegrityBossfightModel, a half-block
 * shadow and an extra BasicTexturedLayer given integritywip.png. The base pass is translucent, the
 * model does not tip over while dying, and width and height scale are reset to one each frame. The
 * overrides are independent of one another; none relies on state another sets.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.IntegrityBossfightModel
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityBossfightEntity
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class IntegrityBossfightRenderer(renderManager: EntityRendererProvider.Context) :
    GeoEntityRenderer<IntegrityBossfightEntity>(renderManager, IntegrityBossfightModel()) {
    init {
        shadowRadius = 0.5f
        // The layer gets a bare relative path and this renderer, and is registered only in the
        // constructor.
        addRenderLayer(BasicTexturedLayer("textures/entities/integritywip.png", this))
    }

    /**
     * GeckoLib tilts a dying entity up to this many degrees; returning 0 keeps the boss upright
     * through its death animation.
     */
    override fun getDeathMaxRotation(animatable: IntegrityBossfightEntity?): Float {
        return 0f
    }

    override fun getRenderType(
        animatable: IntegrityBossfightEntity,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The texture argument is unused; the translucent render type is built from
        // getTextureLocation for this animatable on every call.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: IntegrityBossfightEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // Both fields are reset on each frame before the parent pre-render runs, so scale is
        // always one no matter what any earlier call stored on this shared renderer.
        scaleWidth = 1.0f
        scaleHeight = 1.0f
        super.preRender(
            poseStack,
            entity,
            model,
            bufferSource,
            buffer,
            isReRender,
            partialTick,
            packedLight,
            packedOverlay,
            color
        )
    }
}
