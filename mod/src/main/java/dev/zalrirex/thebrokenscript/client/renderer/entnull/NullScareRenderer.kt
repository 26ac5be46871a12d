/*
 * Provides the client visuals for the scare Null entity: a player-model humanoid with a half-block
 * shadow and one fixed skin. An armor layer that is registered once in the constructor draws any
 * equipped armor over the body during each render pass.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullScareEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullScareRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullScareEntity, HumanoidModel<NullScareEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * The layer takes this renderer as its parent so the armor follows the body's animation. It
     * also takes the model manager and two models baked from the player armor layers, inner for
     * leggings and outer for the other pieces.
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
     * The entity parameter is unused, so the returned skin never varies.
     */
    override fun getTextureLocation(entity: NullScareEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
