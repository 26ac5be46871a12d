package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel

/**
 * Every circuit variant shares this texture and these animations ("idle", "chase", "crouchwalk").
 * Open, so the surface model can swap only the geometry.
 */
open class CircuitModel : UwuableGeoModel<BaseCircuitEntity>() {
    override fun getModelPath(): String = "geo/circuit.geo.json"

    override fun getTexturePath(): String = "textures/entities/circuit.png"
    override fun getAnimationPath(): String = "animations/circuit.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/circuit.png"
    override fun getUwuModelPath(): String = "geo/circuit_uwu.geo.json"
}
