/*
 * GeckoLib model for HeEntity, built from the error5 assets with end textures, that turns the bone
 * named "bone" each frame so it follows the entity's pitch and yaw.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.siluet.HeEntity
import net.minecraft.util.Mth

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.constant.DataTickets

class HeModel : UwuableGeoModel<HeEntity>() {
    override fun getModelPath(): String = "geo/error5.geo.json"

    override fun getTexturePath(): String = "textures/entities/end.png"
    override fun getAnimationPath(): String = "animations/error5.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/end_uwu.png"
    override fun getUwuModelPath(): String = "geo/error5_uwu.geo.json"

    override fun setCustomAnimations(
        animatable: HeEntity,
        instanceId: Long,
        animationState: AnimationState<HeEntity>
    ) {
        // The whole model part named "bone" is the one rotated; if it is missing, the method
        // returns and no look rotation is applied.
        val head = this.animationProcessor.getBone("bone") ?: return
        val data = animationState.getData(DataTickets.ENTITY_MODEL_DATA)
        // Pitch and yaw come in degrees and are multiplied by DEG_TO_RAD, as bone rotations are in
        // radians.
        head.setRotX(data.headPitch() * Mth.DEG_TO_RAD)
        head.setRotY(data.netHeadYaw() * Mth.DEG_TO_RAD)
    }
}
