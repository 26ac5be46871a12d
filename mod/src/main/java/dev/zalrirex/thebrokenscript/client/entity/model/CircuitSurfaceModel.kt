package dev.zalrirex.thebrokenscript.client.entity.model

/**
 * The Circuit that chases on the surface: only the geometry differs from CircuitModel.
 */
class CircuitSurfaceModel : CircuitModel() {
    override fun getModelPath(): String = "geo/circuit_surface.geo.json"

    override fun getUwuModelPath(): String = "geo/circuit_surface_uwu.geo.json"
}
