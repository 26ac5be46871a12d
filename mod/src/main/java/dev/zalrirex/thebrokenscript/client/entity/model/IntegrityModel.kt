/*
 * GeckoLib model for IntegrityEntity that supplies the integrity asset paths and turns "bone6"
 * toward the entity's look direction every frame.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import net.minecraft.util.Mth

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.constant.DataTickets

class IntegrityModel : UwuableGeoModel<IntegrityEntity>() {
    override fun getModelPath(): String = "geo/integrity.geo.json"

    override fun getTexturePath(): String = "textures/entities/integritywip.png"
    override fun getAnimationPath(): String = "animations/integrity.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/integritywip_uwu.png"
    override fun getUwuModelPath(): String = "geo/integrity_uwu.geo.json"

    override fun setCustomAnimations(
        animatable: IntegrityEntity,
        instanceId: Long,
        animationState: AnimationState<IntegrityEntity>
    ) {
        // "bone6" serves as the head. If the geo file lacks it, the method returns before the
        // model data is read.
        val head = this.animationProcessor.getBone("bone6") ?: return
        val data = animationState.getData(DataTickets.ENTITY_MODEL_DATA)
        // Both angles are converted from degrees to radians; a yaw of 45 becomes about 0.785.
        head.setRotX(data.headPitch() * Mth.DEG_TO_RAD)
        head.setRotY(data.netHeadYaw() * Mth.DEG_TO_RAD)
    }
}
