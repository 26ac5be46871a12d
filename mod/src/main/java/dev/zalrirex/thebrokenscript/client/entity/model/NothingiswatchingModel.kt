/*
 * Gives GeckoLib the geometry, texture and animation resource paths for NothingiswatchingEntity,
 * plus the uwu geometry and texture paths that UwuableGeoModel asks for. On each animation pass,
 * setCustomAnimations turns the bone named "bone" to follow the entity's head pitch and yaw.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingEntity
import net.minecraft.util.Mth
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.cache.`object`.GeoBone
import software.bernie.geckolib.constant.DataTickets

class NothingiswatchingModel : UwuableGeoModel<NothingiswatchingEntity>() {
    override fun getModelPath() = "geo/deprivation.geo.json"
    override fun getTexturePath() = "textures/entities/null.png"
    override fun getAnimationPath() = "animations/deprivation.animation.json"

    override fun getUwuModelPath() = "geo/deprivation_uwu.geo.json"
    override fun getUwuTexturePath() = "textures/entities/null.png"

    override fun setCustomAnimations(
        animatable: NothingiswatchingEntity?,
        instanceId: Long,
        animationState: AnimationState<NothingiswatchingEntity>
    ) {
        // If the geometry has no bone named "bone", this is null and the head keeps whatever pose
        // the animation file gives it.
        val head: GeoBone? = animationProcessor.getBone("bone")

        if (head != null) {
            val entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA)

            // Entity data holds degrees while bones take radians, so a pitch of 45 becomes 45 ×
            // DEG_TO_RAD ≈ 0.785.
            head.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD)
            head.setRotY(entityData.netHeadYaw() * Mth.DEG_TO_RAD)
        }
    }
}
