package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.NoTextureEntity

/**
 * Its own body in the texture its renderer layers over it, with the one "idle" animation.
 */
class NoTextureModel : UwuableGeoModel<NoTextureEntity>() {
    override fun getModelPath(): String = "geo/notexture.geo.json"

    override fun getTexturePath(): String = "textures/entities/notexture.png"
    override fun getAnimationPath(): String = "animations/notexture.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/notexture.png"
    override fun getUwuModelPath(): String = "geo/notexture_uwu.geo.json"
}
