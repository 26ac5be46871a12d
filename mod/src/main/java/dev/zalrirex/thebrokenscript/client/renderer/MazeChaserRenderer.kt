/*
 * Renders the maze chaser through GeckoLib, using MazeChaserModel for bones and animation and
 * stacking one extra textured layer on top. At draw time getRenderType supplies a translucent type
 * from the entity's resolved texture. preRender then sets both scale axes to 1.0 and hands off to
 * the base setup.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer

import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.MazeChaserModel
import dev.zalrirex.thebrokenscript.entity.maze.MazeChaserEntity

import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class MazeChaserRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<MazeChaserEntity?>(renderManager, MazeChaserModel()) {
    init {
        // This gives a half-block shadow. The extra layer is built from a texture path and this
        // renderer, and it is added once per renderer instance.
        this.shadowRadius = 0.5f
        this.addRenderLayer(BasicTexturedLayer("textures/entities/null.png", this))

    }

    override fun getRenderType(
        animatable: MazeChaserEntity?,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The texture parameter is bypassed in favour of getTextureLocation(animatable). The
        // translucent type lets alpha in that texture blend with the scene.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: MazeChaserEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // Writing both scale factors before super.preRender means each draw starts from 1:1 model
        // size, because the renderer instance is reused for all entities of this type.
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
