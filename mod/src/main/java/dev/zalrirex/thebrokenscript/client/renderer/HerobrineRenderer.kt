/*
 * Draws Herobrine as a player-shaped humanoid with a half-block shadow, worn armor, and a separate
 * eyes texture drawn in a second, full-bright pass over the posed parent model. Armor is
 * registered before the eyes layer, and layers run in that order after the base model each frame.
 * The base skin and the glow texture are two different images.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.HerobrineEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.client.renderer.entity.layers.RenderLayer
import net.minecraft.resources.ResourceLocation

class HerobrineRenderer(context: EntityRendererProvider.Context) : 
    HumanoidMobRenderer<HerobrineEntity, HumanoidModel<HerobrineEntity>>(
        context, 
        HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)), 
        0.5f
    ) {
    
    init {
        // Worn armor uses the vanilla inner and outer player armor models with the context's model
        // manager.
        this.addLayer(HumanoidArmorLayer(this, 
            HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)),
            HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
            context.modelManager
        ))
        this.addLayer(object : RenderLayer<HerobrineEntity, HumanoidModel<HerobrineEntity>>(this) {
            // A texture of its own, separate from the base skin that getTextureLocation returns.
            var LAYER_TEXTURE: ResourceLocation? = TBSConstants.id("textures/entities/herobrineeyes.png")

            override fun render(poseStack: PoseStack, bufferSource: MultiBufferSource, light: Int, entity: HerobrineEntity, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float) {
                // The eyes render type ignores the light level, so this pass stays bright in
                // darkness.
                val eyes = bufferSource.getBuffer(RenderType.eyes(LAYER_TEXTURE))
                // Unlike the faraway glow layer, this passes the entity's overlay coords with a
                // zero white-flash amount, so the glowing pass still tints red while the entity is
                // hurt; the !! throws if the parent model is absent.
                this.parentModel!!.renderToBuffer(poseStack, eyes, light, HumanoidMobRenderer.getOverlayCoords(entity, 0.0f), 0xFFFFFF)
            }
        })
    }
    
    override fun getTextureLocation(entity: HerobrineEntity?): ResourceLocation {
        // One fixed base skin for every Herobrine; the nullable entity parameter is never read.
        return TBSConstants.id("textures/entities/98cf58d9c891cb7a.png")
    }
}
