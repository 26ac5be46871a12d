/*
 * Serves as the shared GeckoLib renderer for circuit entities, typed to the common base class so
 * any subclass can use it. The geo model defaults to the circuit model but can be replaced by
 * subclasses. Each renderer adds a circuit.png overlay layer, casts a half-block shadow, draws in
 * translucent mode and resets scale to 1 before each frame.
 */
package dev.zalrirex.thebrokenscript.client.renderer.circuit

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.entity.layer.BasicTexturedLayer
import dev.zalrirex.thebrokenscript.client.entity.model.CircuitModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.model.GeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

/**
 * Subclasses pass a different GeoModel here to change the geometry while keeping the overlay,
 * shadow, render type and scale behaviour.
 */
open class CircuitRenderer(
    renderManager: EntityRendererProvider.Context,
    model: GeoModel<BaseCircuitEntity> = CircuitModel()
) :
    GeoEntityRenderer<BaseCircuitEntity>(
        renderManager,
        model
    ) {

    init {
        this.shadowRadius = 0.5f
        // The overlay layer is added in init, so every subclass inherits it as well.
        this.addRenderLayer(BasicTexturedLayer("textures/entities/circuit.png", this))
    }

    override fun getRenderType(
        animatable: BaseCircuitEntity,
        texture: ResourceLocation?,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ): RenderType? {
        // The texture parameter is ignored; the render type is built from getTextureLocation,
        // which GeckoLib resolves through the active model.
        return RenderType.entityTranslucent(getTextureLocation(animatable))
    }

    override fun preRender(
        poseStack: PoseStack?,
        entity: BaseCircuitEntity?,
        model: BakedGeoModel?,
        bufferSource: MultiBufferSource?,
        buffer: VertexConsumer?,
        isReRender: Boolean,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
        color: Int
    ) {
        // Resetting both scales right before super.preRender keeps every circuit at its modelled
        // size, since GeckoLib applies these fields there.
        this.scaleHeight = 1f
        this.scaleWidth = 1f
        super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color)
    }
}
