package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.HetzerEntity

/**
 * Its own body in the texture its renderer layers over it, with the one "idle" animation.
 */
class HetzerModel : UwuableGeoModel<HetzerEntity>() {
    override fun getModelPath(): String = "geo/hetzer.geo.json"

    override fun getTexturePath(): String = "textures/entities/hetzerfixed.png"
    override fun getAnimationPath(): String = "animations/hetzer.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/hetzerfixed.png"
    override fun getUwuModelPath(): String = "geo/hetzer_uwu.geo.json"
}
