/*
 * GeckoLib model for MazeChaserEntity with the deprivation assets. Both variants use null.png, so
 * only the uwu geo file differs. Each frame it rotates the bone named "bone" to follow the
 * entity's head pitch and yaw.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.maze.MazeChaserEntity
import net.minecraft.util.Mth

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.constant.DataTickets

class MazeChaserModel : UwuableGeoModel<MazeChaserEntity>() {
    override fun getModelPath(): String = "geo/deprivation.geo.json"

    override fun getTexturePath(): String = "textures/entities/null.png"
    override fun getAnimationPath(): String = "animations/deprivation.animation.json"
    /**
     * The uwu texture path is the same as the normal one, so switching variants changes only the
     * model geometry.
     */
    override fun getUwuTexturePath(): String = "textures/entities/null.png"
    override fun getUwuModelPath(): String = "geo/deprivation_uwu.geo.json"

    override fun setCustomAnimations(
        animatable: MazeChaserEntity?,
        instanceId: Long,
        animationState: AnimationState<MazeChaserEntity>
    ) {
        // The bone called "bone" is treated as the head; if it is missing, the method returns with
        // no rotation applied.
        val head = this.animationProcessor.getBone("bone") ?: return
        val data = animationState.getData(DataTickets.ENTITY_MODEL_DATA)
        head.setRotX(data.headPitch() * Mth.DEG_TO_RAD)
        head.setRotY(data.netHeadYaw() * Mth.DEG_TO_RAD)
    }
}
