package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.BaseSiluetEntity
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel

/**
 * The siluets share He's body (error5) with their own texture, which SiluetRenderer also lays on
 * top.
 */
class SiluetModel : UwuableGeoModel<BaseSiluetEntity>() {
    override fun getModelPath(): String = "geo/error5.geo.json"

    override fun getTexturePath(): String = "textures/entities/error5.png"
    override fun getAnimationPath(): String = "animations/error5.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/error5.png"
    override fun getUwuModelPath(): String = "geo/error5_uwu.geo.json"
}
