/*
 * Draws the endgame Null entity on the client as a player-shaped humanoid with a half-block ground
 * shadow and one fixed skin. The armor layer added at construction draws over that body any armor
 * the entity has equipped, so the gear shows on it as it would on a player.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullEndgameEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullEndgameRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullEndgameEntity, HumanoidModel<NullEndgameEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * Two separate armor models are baked because vanilla draws leggings on the inner player armor
     * model and the other armor pieces on the slightly inflated outer one.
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
     * The entity argument is never read, so every instance uses the same texture whatever its
     * state.
     */
    override fun getTextureLocation(entity: NullEndgameEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
