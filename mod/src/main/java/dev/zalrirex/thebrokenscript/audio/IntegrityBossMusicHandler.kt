/*
 * Holds the resource locations of the Integrity boss fight's audio files, each built through
 * TBSConstants.id from a path under sounds/integrity/. Only the values live here, and no playback
 * is done in this object.
 */
package dev.zalrirex.thebrokenscript.audio

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.resources.ResourceLocation

object IntegrityBossMusicHandler {
    /**
     * Each id names an .ogg file path with its extension rather than a sound event name.
     */
    val TRACK_INTRO: ResourceLocation = TBSConstants.id("sounds/integrity/boss_intro.ogg")
    val TRACK_PART_1: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p1.ogg")
    val TRACK_PART_1_BRIDGE: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p1_bridge.ogg")
    val TRACK_PART_2: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p2.ogg")
    val TRACK_PART_2_BRIDGE: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p2_bridge.ogg")
    val TRACK_PART_3_P1: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p3_1.ogg")
    val TRACK_PART_3_P1_BRIDGE: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p3_1_bridge.ogg")
    val TRACK_PART_3_P2: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p3_2.ogg")
    /**
     * Of all these tracks, only this one's name marks it as a loop.
     */
    val TRACK_PART_3_P2_LOOP: ResourceLocation = TBSConstants.id("sounds/integrity/boss_p3_2_loop.ogg")
    val TRACK_END: ResourceLocation = TBSConstants.id("sounds/integrity/boss_end.ogg")
}
