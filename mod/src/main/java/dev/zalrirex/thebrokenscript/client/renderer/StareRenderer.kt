/*
 * Renders the stare entity as a player-shaped humanoid with one fixed texture and an armor layer.
 * Its shadow radius is zero, so no ground shadow is drawn beneath it.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.StareEntity

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class StareRenderer(context: EntityRendererProvider.Context) : HumanoidMobRenderer<StareEntity?, HumanoidModel<StareEntity?>?>(
    context,
    HumanoidModel<StareEntity?>(context.bakeLayer(ModelLayers.PLAYER)),
    0f
) {
    override fun getTextureLocation(entity: StareEntity?): ResourceLocation {
        // The same path is returned for every entity, resolved through TBSConstants.id.
        return TBSConstants.id("textures/entities/gandoniovinvize.png")
    }

    init {
        // The inner and outer player armor layers are baked here, so any armor the entity wears is
        // drawn to match the player model proportions.
        addLayer(
            HumanoidArmorLayer(
                this,
                HumanoidModel<StareEntity?>(
                    context.bakeLayer(
                        ModelLayers.PLAYER_INNER_ARMOR
                    )
                ),
                HumanoidModel<StareEntity?>(
                    context.bakeLayer(
                        ModelLayers.PLAYER_OUTER_ARMOR
                    )
                ),
                context.modelManager
            )
        )
    }
}
