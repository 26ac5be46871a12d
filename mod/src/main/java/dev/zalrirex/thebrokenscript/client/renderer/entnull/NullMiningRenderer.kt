/*
 * Renders the mining Null entity as a player-shaped humanoid with a 0.5 shadow radius. Unlike the
 * sibling renderers in this package, which load null.png, this one skins it with anomaly1new.png.
 * Any equipped armor is drawn over the body by the layer added at construction.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullMiningEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullMiningRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullMiningEntity, HumanoidModel<NullMiningEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * The two armor models come from the player's inner and outer armor layers, so any armor it
     * wears fits the body, with leggings on the inner model and the other pieces on the outer one.
     */
    init {
        addLayer(
            HumanoidArmorLayer(
                this,
                HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)),
                HumanoidModel(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)),
                context.modelManager
            )
        )
    }

    /**
     * The texture is constant for every instance and does not depend on the entity's state.
     */
    override fun getTextureLocation(entity: NullMiningEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/anomaly1new.png")
    }
}
