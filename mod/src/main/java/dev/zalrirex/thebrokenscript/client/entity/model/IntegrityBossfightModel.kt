/*
 * GeckoLib model for the boss-fight form of Integrity. It uses the same geo, texture, animation
 * and uwu paths as IntegrityModel, and it rotates "bone6" from the entity's head pitch and yaw.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityBossfightEntity
import net.minecraft.util.Mth

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.constant.DataTickets

class IntegrityBossfightModel : UwuableGeoModel<IntegrityBossfightEntity>() {
    override fun getModelPath(): String = "geo/integrity.geo.json"

    override fun getTexturePath(): String = "textures/entities/integritywip.png"
    override fun getAnimationPath(): String = "animations/integrity.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/integritywip_uwu.png"
    override fun getUwuModelPath(): String = "geo/integrity_uwu.geo.json"

    override fun setCustomAnimations(
        animatable: IntegrityBossfightEntity?,
        instanceId: Long,
        animationState: AnimationState<IntegrityBossfightEntity>
    ) {
        // animatable is nullable here but never read. Only the model data ticket drives the
        // rotation, and the method returns if "bone6" is missing.
        val head = this.animationProcessor.getBone("bone6") ?: return
        val data = animationState.getData(DataTickets.ENTITY_MODEL_DATA)
        head.setRotX(data.headPitch() * Mth.DEG_TO_RAD)
        head.setRotY(data.netHeadYaw() * Mth.DEG_TO_RAD)
    }
}
