package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.resources.ResourceLocation

/**
 * Ids of the mod's advancements; each is a data-pack file under data/thebrokenscript/advancement/
 * that only code awards.
 */
object TBSAdvancements {
    val CAN_YOU_SEE_ME: ResourceLocation = TBSConstants.id("can_you_see_me")
    val NULLNULLNULL: ResourceLocation = TBSConstants.id("nullnullnull")
}
