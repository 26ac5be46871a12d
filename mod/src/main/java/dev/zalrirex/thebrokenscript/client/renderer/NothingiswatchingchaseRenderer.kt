/*
 * Draws the chasing form of the nothing-is-watching entity with GeckoLib, using
 * NothingiswatchingchaseModel plus one extra textured layer added in init. On each frame
 * getRenderType returns a translucent type from the entity's texture. preRender then sets both
 * scale axes to 1.0 before the base setup.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer

import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.NothingiswatchingchaseModel
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingchaseEntity

import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class NothingiswatchingchaseRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<NothingiswatchingchaseEntity?>(renderManager, NothingiswatchingchaseModel()) {
    init {
        this.shadowRadius = 0.5f
        // The shadow is half a block wide. The layer built from the texture path and this renderer
        // is attached once and reused for every entity.
        this.addRenderLayer(BasicTexturedLayer("textures/entities/null.png", this))

    }

    override fun getRenderType(
        animatable: NothingiswatchingchaseEntity?,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The texture argument is passed over in favour of getTextureLocation, and the translucent
        // type lets semi-transparent texels blend rather than be clipped.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: NothingiswatchingchaseEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // Because one renderer serves all entities of this type, resetting the scale before
        // super.preRender guarantees 1:1 size on each draw.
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
}
