/*
 * Draws the disguised circuit with the vanilla creeper model and a half-block shadow, replacing
 * only the texture with this mod's own image.
 */
package dev.zalrirex.thebrokenscript.client.renderer.circuit

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitDisguisedAsCreeperEntity
import net.minecraft.client.model.CreeperModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.MobRenderer
import net.minecraft.resources.ResourceLocation

class CircuitDisguisedAsCreeperRenderer(context: EntityRendererProvider.Context) :
    MobRenderer<CircuitDisguisedAsCreeperEntity, CreeperModel<CircuitDisguisedAsCreeperEntity>>(
        context,
        CreeperModel(context.bakeLayer(ModelLayers.CREEPER)),
        0.5f
    ) {

    override fun getTextureLocation(entity: CircuitDisguisedAsCreeperEntity): ResourceLocation {
        // One fixed texture serves every instance, independent of entity state.
        return TBSConstants.id("textures/entities/circuitdisguisedascreeper.png")
    }
}
