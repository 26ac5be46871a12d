package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster

/**
 * The one body of the broken end and its stalkers, with their animations "idle" and "idle2".
 */
class TheBrokenEndModel : UwuableGeoModel<UwuableMonster>() {
    override fun getModelPath(): String = "geo/the_broken_end.geo.json"

    override fun getTexturePath(): String = "textures/entities/the_broken_end.png"
    override fun getAnimationPath(): String = "animations/the_broken_end.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/the_broken_end.png"
    override fun getUwuModelPath(): String = "geo/the_broken_end_uwu.geo.json"
}
