/*
 * Renders the phantom player as a humanoid built on the baked player model with one fixed texture
 * and an armor layer. Its shadow is a small 0.1 block.
 */
package dev.zalrirex.thebrokenscript.client.renderer

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.PhantomPlayerEntity

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.HumanoidMobRenderer
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
import net.minecraft.resources.ResourceLocation

class PhantomPlayerRenderer(context: EntityRendererProvider.Context) : HumanoidMobRenderer<PhantomPlayerEntity?, HumanoidModel<PhantomPlayerEntity?>?>(
    context,
    HumanoidModel<PhantomPlayerEntity?>(context.bakeLayer(ModelLayers.PLAYER)),
    0.1f
) {
    override fun getTextureLocation(entity: PhantomPlayerEntity?): ResourceLocation {
        // Every phantom player gets the same texture, turned into a ResourceLocation by
        // TBSConstants.id.
        return TBSConstants.id("textures/entities/hetzer.png")
    }

    init {
        // The inner and outer player armor models are baked here, so equipped armor fits the
        // player-shaped body when the armor layer draws it.
        addLayer(
            HumanoidArmorLayer(
                this,
                HumanoidModel<PhantomPlayerEntity?>(
                    context.bakeLayer(
                        ModelLayers.PLAYER_INNER_ARMOR
                    )
                ),
                HumanoidModel<PhantomPlayerEntity?>(
                    context.bakeLayer(
                        ModelLayers.PLAYER_OUTER_ARMOR
                    )
                ),
                context.modelManager
            )
        )
    }
}
