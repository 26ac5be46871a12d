/*
 * Renders the watching Null entity on the client as a player-shaped humanoid with a half-block
 * ground shadow and one constant skin. Any armor the entity has equipped is drawn over the body by
 * a layer that is added once in the constructor.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullWatchingEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullWatchingRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullWatchingEntity, HumanoidModel<NullWatchingEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * The inner and outer armor models are baked from the player armor layers so that the armor
     * matches the body. Leggings are drawn on the inner model and the remaining pieces on the
     * outer one, with the context's model manager handed to the layer as well.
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
     * The same texture is returned for every instance because the entity is not consulted.
     */
    override fun getTextureLocation(entity: NullWatchingEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
