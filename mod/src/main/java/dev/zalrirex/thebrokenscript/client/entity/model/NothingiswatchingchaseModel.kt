/*
 * Mirrors NothingiswatchingModel for NothingiswatchingchaseEntity, with the same geometry,
 * animation and texture paths, so the two entities render alike. Its setCustomAnimations also aims
 * the bone named "bone" along the entity's head pitch and yaw on each pass.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingchaseEntity
import net.minecraft.util.Mth
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.cache.`object`.GeoBone
import software.bernie.geckolib.constant.DataTickets

class NothingiswatchingchaseModel : UwuableGeoModel<NothingiswatchingchaseEntity>() {
    override fun getModelPath() = "geo/deprivation.geo.json"
    override fun getTexturePath() = "textures/entities/null.png"
    override fun getAnimationPath() = "animations/deprivation.animation.json"

    override fun getUwuModelPath() = "geo/deprivation_uwu.geo.json"
    override fun getUwuTexturePath() = "textures/entities/null.png"

    override fun setCustomAnimations(
        animatable: NothingiswatchingchaseEntity?,
        instanceId: Long,
        animationState: AnimationState<NothingiswatchingchaseEntity>
    ) {
        // A geometry without "bone" leaves the head unrotated instead of failing.
        val head: GeoBone? = animationProcessor.getBone("bone")

        if (head != null) {
            // headPitch() below throws if the animation state carries no entity model data.
            val entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA)

            head.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD)
            // netHeadYaw is the head's yaw relative to the body, so a head turned 90 degrees from
            // the body gives about 1.571 radians here.
            head.setRotY(entityData.netHeadYaw() * Mth.DEG_TO_RAD)
        }
    }
}
