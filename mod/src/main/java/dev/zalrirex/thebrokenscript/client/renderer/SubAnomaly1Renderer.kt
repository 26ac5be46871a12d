/*
 * Draws the sub-anomaly mob as a vanilla humanoid built from the baked player model, with a fixed
 * texture and a shadow radius of zero, so no ground shadow is drawn.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.SubAnomaly1Entity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class SubAnomaly1Renderer(context: EntityRendererProvider.Context) :
    HumanoidMobRenderer<SubAnomaly1Entity, HumanoidModel<SubAnomaly1Entity>>(
        context, HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)), 0.0f
    ) {

    init {
        // The armor layer takes separate inner and outer player armor models; without this layer,
        // armor the entity wears is not drawn over the body.
        this.addLayer(HumanoidArmorLayer(this,
            HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)),
            HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
            context.modelManager))
    }

    override fun getTextureLocation(entity: SubAnomaly1Entity): ResourceLocation {
        // Every instance gets this one texture, whatever the entity's state.
        return TBSConstants.id("textures/entities/gandoniovinvize.png")
    }
}
