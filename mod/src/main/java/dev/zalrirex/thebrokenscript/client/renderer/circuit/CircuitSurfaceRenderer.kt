/*
 * Reuses all of the circuit renderer's behaviour and changes only the geo model to the surface
 * variant.
 */
package dev.zalrirex.thebrokenscript.client.renderer.circuit

import dev.zalrirex.thebrokenscript.client.entity.model.CircuitSurfaceModel
import net.minecraft.client.renderer.entity.EntityRendererProvider

class CircuitSurfaceRenderer(renderManager: EntityRendererProvider.Context) :
    CircuitRenderer(
        renderManager,
        CircuitSurfaceModel()
    )
