package dev.zalrirex.thebrokenscript.registry

import net.minecraft.sounds.SoundEvent
import net.neoforged.neoforge.registries.DeferredHolder

/**
 * The mod's sounds; each id is the constant's name in lower case, as sounds.json names it.
 */
object TBSSounds {
    val BSOD: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("bsod")
    val CIRCUIT_MINIGAME: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("circuit_minigame")
    val CURVED_SPAWN: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("curved_spawn")
    val FALSE_CALM_2: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("false_calm_2")
    val GLITCH_SOUND_1: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("glitch_sound_1")
    val HEARTBEAT: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("heartbeat")
    val HIM_SPAWN: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("him_spawn")
    val INTEGRITY_DIES: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("integrity_dies")
    val INTEGRITY_WATCHING: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("integrity_watching")
    val MOON_GLITCH: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("moon_glitch")
    val NULL_CHASE: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("null_chase")
    val NULL_IS_HERE_LOOP: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("null_is_here_loop")
    val NULL_KILLS_PLAYER: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("null_kills_player")
    val NULL_SAD: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("null_sad")
    val ONE_OF_US: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("one_of_us")
    val RANDOM_SONG: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("random_song")
    val TEXT_MADNESS_1: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("text_madness_1")
    val THE_BROKEN_END_CHASE: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("the_broken_end_chase")
    val THE_END_IS_NEAR: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("the_end_is_near")
    val TREVOGA: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("trevoga")
    val VINE_BOOM: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("vine_boom")
    val WHITE_NOISE: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("white_noise")
    val YOU_KNOW_NOTHING: DeferredHolder<SoundEvent, SoundEvent> = TBSRegistrar.sound("you_know_nothing")
}
