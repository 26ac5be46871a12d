/*
 * Draws the faraway entity as a player-shaped humanoid with a half-block shadow, worn armor, and a
 * second pass of its own skin through an eyes render type. The constructor registers the armor
 * layer first and the glow layer second, and layers run in that order after the base model each
 * frame. Both layers reuse the model already posed by the base render.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.FarawayEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.client.renderer.entity.layers.RenderLayer
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.resources.ResourceLocation

class FarawayRenderer(context: EntityRendererProvider.Context) : 
    HumanoidMobRenderer<FarawayEntity, HumanoidModel<FarawayEntity>>(
        context, 
        HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)), 
        0.5f
    ) {
    
    init {
        // Armor the entity wears is drawn with the vanilla inner and outer player armor models and
        // the context's model manager.
        this.addLayer(HumanoidArmorLayer(this, 
            HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)),
            HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
            context.modelManager
        ))
        this.addLayer(object : RenderLayer<FarawayEntity, HumanoidModel<FarawayEntity>>(this) {
            var LAYER_TEXTURE: ResourceLocation = TBSConstants.id("textures/entities/away.png")

            override fun render(poseStack: PoseStack, bufferSource: MultiBufferSource, light: Int, entity: FarawayEntity, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float) {
                // The eyes render type ignores the light level, so the whole away.png skin is
                // drawn again at full brightness on top of the lit base pass.
                val eyes: VertexConsumer = bufferSource.getBuffer(RenderType.eyes(LAYER_TEXTURE))
                // NO_OVERLAY keeps this glowing pass free of the red hurt tint; the !! throws if
                // the parent model is absent.
                this.parentModel!!.renderToBuffer(poseStack, eyes, light, OverlayTexture.NO_OVERLAY, 0xFFFFFF)
            }
        })
    }
    
    override fun getTextureLocation(entity: FarawayEntity): ResourceLocation {
        // Same image as LAYER_TEXTURE, so the lit base pass and the glow pass share one texture.
        return TBSConstants.id("textures/entities/away.png")
    }
}
