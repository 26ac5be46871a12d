/*
 * GeckoLib model for MissileEntity that only supplies asset paths. It has no custom animations,
 * and its uwu variant changes the geometry but keeps the same texture.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.integrity.MissileEntity

class MissileModel : UwuableGeoModel<MissileEntity>() {
    override fun getModelPath(): String = "geo/intmissile.geo.json"

    override fun getTexturePath(): String = "textures/entities/intmissile.png"
    override fun getAnimationPath(): String = "animations/intmissile.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/intmissile.png"
    override fun getUwuModelPath(): String = "geo/intmissile_uwu.geo.json"
}
