/*
 * Draws the unbeatable boss-fight Null entity with the vanilla player model, a shadow radius of
 * 0.5 and a single fixed skin. When the renderer is created it registers an armor layer, so any
 * armor equipped on the boss appears over its body in the same way it would on a player.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullUnbeatableBossfightEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullUnbeatableBossfightRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullUnbeatableBossfightEntity, HumanoidModel<NullUnbeatableBossfightEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * Armor is split across two baked models because vanilla renders leggings on the inner armor
     * model and the helmet, chestplate and boots on the slightly larger outer one. Both models are
     * baked from the player armor layers.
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
     * Whatever the state of the boss, the same texture is returned, since the entity argument is
     * never inspected.
     */
    override fun getTextureLocation(entity: NullUnbeatableBossfightEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
