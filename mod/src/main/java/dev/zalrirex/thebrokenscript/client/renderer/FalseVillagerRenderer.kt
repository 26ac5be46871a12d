/*
 * Draws the false villager with the vanilla villager model and a half-block shadow, shrunk
 * slightly and always wearing one fixed texture.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.FalseVillagerEntity
import net.minecraft.client.model.VillagerModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.MobRenderer
import net.minecraft.resources.ResourceLocation

class FalseVillagerRenderer(context: EntityRendererProvider.Context) : 
    MobRenderer<FalseVillagerEntity, VillagerModel<FalseVillagerEntity>>(
        context, 
        VillagerModel(context.bakeLayer(ModelLayers.VILLAGER)), 
        0.5f
    ) {
    
    override fun scale(entity: FalseVillagerEntity, poseStack: PoseStack, partialTick: Float) {
        // The entity and partialTick are never read, so every false villager, baby or not, renders
        // at this same size.
        val scale = 0.9375f // 15/16 scale
        poseStack.scale(scale, scale, scale)
    }
    
    override fun getTextureLocation(entity: FalseVillagerEntity): ResourceLocation {
        // Every entity of this type gets this one texture, built by TBSConstants.id from a fixed
        // path.
        return TBSConstants.id("textures/entities/villager-template-you-can-use-it-without-credit-on-planetminecraft-com_1.png")
    }
}
