/*
 * Draws the pig circuit with the vanilla pig model and a half-block shadow, using a texture from
 * this mod's namespace.
 */
package dev.zalrirex.thebrokenscript.client.renderer.circuit

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.entity.circuit.PigCircuitEntity
import net.minecraft.client.model.PigModel
import net.minecraft.client.model.geom.ModelLayers
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.MobRenderer
import net.minecraft.resources.ResourceLocation

class PigCircuitRenderer(context: EntityRendererProvider.Context) :
    MobRenderer<PigCircuitEntity, PigModel<PigCircuitEntity>>(
        context,
        PigModel(context.bakeLayer(ModelLayers.PIG)),
        0.5f
    ) {

    override fun getTextureLocation(entity: PigCircuitEntity): ResourceLocation {
        // This texture is resolved through TBSConstants.id, not vanilla's pig texture, and is the
        // same for every instance.
        return TBSConstants.id("textures/entities/pig.png")
    }
}
