package dev.zalrirex.thebrokenscript.api.entity.base

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.model.GeoModel

/**
 * A GeckoLib model given as paths of the mod's assets, with a second geometry and texture for an
 * uwu [UwuableMonster]; other animatables always get the normal ones.
 */
abstract class UwuableGeoModel<T : GeoAnimatable?> : GeoModel<T>() {
    abstract fun getModelPath(): String
    abstract fun getTexturePath(): String
    abstract fun getAnimationPath(): String
    abstract fun getUwuModelPath(): String
    abstract fun getUwuTexturePath(): String

    private fun isUwu(animatable: T) = (animatable as? UwuableMonster)?.isUwu == true

    override fun getModelResource(animatable: T): ResourceLocation =
        TBSConstants.id(if (isUwu(animatable)) getUwuModelPath() else getModelPath())

    override fun getTextureResource(animatable: T): ResourceLocation =
        TBSConstants.id(if (isUwu(animatable)) getUwuTexturePath() else getTexturePath())

    override fun getAnimationResource(animatable: T): ResourceLocation = TBSConstants.id(getAnimationPath())
}
