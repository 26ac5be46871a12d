/*
 * Renders the nothing-is-watching entity through GeckoLib with NothingiswatchingModel and one
 * extra textured layer. Each frame uses a translucent type built from the entity's resolved
 * texture, and preRender sets the scale to 1.0 before the base setup. Unlike the default, the
 * death pose adds no tilt.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer

import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.NothingiswatchingModel
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingEntity

import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class NothingiswatchingRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<NothingiswatchingEntity?>(renderManager, NothingiswatchingModel()) {
    init {
        this.shadowRadius = 0.5f
        // This gives a half-block shadow. The layer is added once and is drawn over each entity of
        // this type.
        this.addRenderLayer(BasicTexturedLayer("textures/entities/null.png", this))

    }

    override fun getRenderType(
        animatable: NothingiswatchingEntity?,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The texture parameter is ignored and the type is derived from
        // getTextureLocation(animatable). Because it is translucent, alpha in that texture blends
        // with the scene.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: NothingiswatchingEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // These scale fields are shared by every entity that this one renderer draws. Writing them
        // each frame keeps the model at unscaled size.
        this.scaleWidth = 1.0f
        this.scaleHeight = 1.0f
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

    /**
     * With a maximum of zero degrees, the dying rotation has nothing to interpolate toward, so the
     * model stays upright through its death ticks.
     */
    override fun getDeathMaxRotation(animatable: NothingiswatchingEntity?): Float {
        return 0F
    }
}
