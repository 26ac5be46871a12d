/*
 * Supplies the resource paths UwuableGeoModel reads for TheObliterationEntity: its own geometry
 * and animation files, and a separate uwu geometry.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.TheObliterationEntity

/**
 * Its own body in Null's texture, with the one "idle" animation.
 */
class TheObliterationModel : UwuableGeoModel<TheObliterationEntity>() {
    override fun getModelPath(): String = "geo/the_obliteration.geo.json"

    /**
     * Both texture getters return null.png, so switching to the uwu form changes only the
     * geometry.
     */
    override fun getTexturePath(): String = "textures/entities/null.png"
    override fun getAnimationPath(): String = "animations/the_obliteration.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/null.png"
    override fun getUwuModelPath(): String = "geo/the_obliteration_uwu.geo.json"
}
