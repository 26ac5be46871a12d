/*
 * Renders the "is here" Null variant as a humanoid that uses the player model geometry, has a
 * half-block shadow and always shows one skin. Armor on the entity is drawn by a layer that is
 * attached when the renderer is constructed.
 */
package dev.zalrirex.thebrokenscript.client.renderer.entnull

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.nullent.NullIsHereEntity
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class NullIsHereRenderer(
    context: EntityRendererProvider.Context
) : HumanoidMobRenderer<NullIsHereEntity, HumanoidModel<NullIsHereEntity>>(
    context,
    HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {
    /**
     * Baking from the player inner and outer armor layers keeps the armor proportions matched to
     * the player-shaped body. Leggings go on the inner model and the other armor pieces go on the
     * outer one.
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
     * This returns one fixed texture for all instances and ignores the entity passed in.
     */
    override fun getTextureLocation(entity: NullIsHereEntity): ResourceLocation {
        return TBSConstants.id("textures/entities/null.png")
    }
}
