/*
 * Renders the maze shadows entity as a player-shaped humanoid with a half-block shadow, one fixed
 * texture and an armor layer. It also tells the base renderer to shake the entity on every frame.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.maze.MazeShadowsEntity

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class MazeShadowsRenderer(context: EntityRendererProvider.Context) : HumanoidMobRenderer<MazeShadowsEntity?, HumanoidModel<MazeShadowsEntity?>?>(
    context,
    HumanoidModel<MazeShadowsEntity?>(context.bakeLayer(ModelLayers.PLAYER)),
    0.5f
) {

    init {
        // The player inner and outer armor layers are baked here, so any armor the entity wears is
        // drawn on the same body proportions as the base player model.
        addLayer(
            HumanoidArmorLayer(
                this,
                HumanoidModel<MazeShadowsEntity?>(
                    context.bakeLayer(
                        ModelLayers.PLAYER_INNER_ARMOR
                    )
                ),
                HumanoidModel<MazeShadowsEntity?>(
                    context.bakeLayer(
                        ModelLayers.PLAYER_OUTER_ARMOR
                    )
                ),
                context.modelManager
            )
        )
    }

    override fun getTextureLocation(entity: MazeShadowsEntity?): ResourceLocation {
        // The same path is returned for every entity, whatever its state.
        return TBSConstants.id("textures/entities/null.png")
    }

    override fun isShaking(entity: MazeShadowsEntity?): Boolean {
        // This always returns true, so the base living-entity renderer applies its trembling body
        // rotation to every entity of this type at all times, not only in special states.
        return true
    }
}
