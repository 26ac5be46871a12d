/*
 * Renders the flying Null entity with the vanilla player model and one fixed skin. The third
 * superclass argument is the shadow radius, and 0f here means no ground shadow is drawn beneath it
 * while it is airborne. Any armor the entity has equipped is drawn by the layer registered during
 * construction.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullFlyingEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullFlyingRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullFlyingEntity, HumanoidModel<NullFlyingEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0f
) {
    /**
     * The inner armor model takes leggings and the outer armor model takes helmet, chestplate and
     * boots. Both come from the player armor layers, so the armor lines up with the player-shaped
     * body.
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
     * The texture is the same for every instance because nothing in the entity is consulted.
     */
    override fun getTextureLocation(entity: NullFlyingEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
