package dev.zalrirex.thebrokenscript.client.renderer

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.Mob

/**
 * The player body with its armour and a 0.5f shadow, for the player-shaped entities with no
 * renderer of their own; [texture] follows the player skin layout.
 */
class PlayerShapedRenderer<T : Mob>(context: EntityRendererProvider.Context, private val texture: String) :
    HumanoidMobRenderer<T, HumanoidModel<T>>(context, HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)), 0.5f) {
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

    override fun getTextureLocation(entity: T): ResourceLocation = TBSConstants.id(texture)
}
