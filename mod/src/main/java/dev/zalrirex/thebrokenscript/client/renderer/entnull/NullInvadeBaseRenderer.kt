/*
 * Gives the base-invading Null entity a client-side look: a player-shaped humanoid body with a 0.5
 * shadow radius and a single skin. An armor layer added once in the constructor draws any equipped
 * armor on top of the body each frame.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullInvadeBaseEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullInvadeBaseRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullInvadeBaseEntity, HumanoidModel<NullInvadeBaseEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * The armor layer is built with this renderer as its parent so it can copy the body's pose,
     * and it gets the context's model manager alongside the inner and outer armor models baked
     * from the player armor layers.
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
     * The skin is constant and the entity argument goes unused.
     */
    override fun getTextureLocation(entity: NullInvadeBaseEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
