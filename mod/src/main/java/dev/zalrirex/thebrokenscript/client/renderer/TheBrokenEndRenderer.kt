package dev.zalrirex.thebrokenscript.client.renderer

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.client.entity.model.TheBrokenEndModel
import net.minecraft.client.renderer.entity.EntityRendererProvider
import software.bernie.geckolib.renderer.GeoEntityRenderer

/**
 * Draws the broken end and its stalkers through their shared model, with a half-block shadow.
 */
class TheBrokenEndRenderer(context: EntityRendererProvider.Context) : GeoEntityRenderer<UwuableMonster>(context, TheBrokenEndModel()) {
    init {
        shadowRadius = 0.5f
    }
}
