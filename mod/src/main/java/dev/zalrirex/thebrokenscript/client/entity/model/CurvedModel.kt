/*
 * GeckoLib model for CurvedEntity that gives the asset paths for the normal and uwu variants,
 * which use the steve textures, and turns the "Head" bone each frame to follow the entity's look.
 */
package dev.zalrirex.thebrokenscript.client.entity.model

import dev.zalrirex.thebrokenscript.api.entity.base.UwuableGeoModel
import dev.zalrirex.thebrokenscript.entity.CurvedEntity
import net.minecraft.util.Mth

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.constant.DataTickets

class CurvedModel : UwuableGeoModel<CurvedEntity>() {
    override fun getModelPath(): String = "geo/curved.geo.json"

    override fun getTexturePath(): String = "textures/entities/steve.png"
    override fun getAnimationPath(): String = "animations/curved.animation.json"
    override fun getUwuTexturePath(): String = "textures/entities/steve_uwu.png"
    override fun getUwuModelPath(): String = "geo/curved_uwu.geo.json"

    override fun setCustomAnimations(
        animatable: CurvedEntity?,
        instanceId: Long,
        animationState: AnimationState<CurvedEntity>
    ) {
        // If the geo file has no "Head" bone, the method returns and the head keeps its animated
        // pose.
        val head = this.animationProcessor.getBone("Head") ?: return
        val data = animationState.getData(DataTickets.ENTITY_MODEL_DATA)
        // DEG_TO_RAD is pi/180. Angles arrive in degrees and bones take radians, so a 90 degree
        // pitch becomes about 1.5708.
        head.setRotX(data.headPitch() * Mth.DEG_TO_RAD)
        // netHeadYaw is the head's turn relative to the body, so the bone turns on top of the
        // body's own rotation.
        head.setRotY(data.netHeadYaw() * Mth.DEG_TO_RAD)
    }
}
