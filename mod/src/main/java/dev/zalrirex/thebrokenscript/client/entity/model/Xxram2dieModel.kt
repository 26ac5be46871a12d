/*
 * Gives UwuableGeoModel the paths for Xxram2dieEntity: its own geometry and animation, and a
 * separate uwu geometry.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.nullent.Xxram2dieEntity

/**
 * Its own body in Null's texture, with the one "idle" animation.
 */
class Xxram2dieModel : UwuableGeoModel<Xxram2dieEntity>() {
    override fun getModelPath(): String = "geo/xxram2die.geo.json"

    /**
     * The normal and uwu textures are the same null.png, so only the geometry changes between the
     * two forms.
     */
    override fun getTexturePath(): String = "textures/entities/null.png"
    override fun getAnimationPath(): String = "animations/xxram2die.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/null.png"
    override fun getUwuModelPath(): String = "geo/xxram2die_uwu.geo.json"
}
