/*
 * Declares the mod's sound events, each from only an id given to TBSRegistrar.sound. The vals fill
 * in declaration order when the object first loads, and the entries are in alphabetical order of
 * id.
 */
package dev.zalrirex.thebrokenscript.registry

/**
 * The mod's sounds; each id is the constant's name in lower case, as sounds.json names it.
 */
object TBSSounds {
    /**
     * Only the id is given here. The sound files and their settings come from the sounds.json
     * entry with the same name, so renaming an id needs the same change there.
     */
    val BSOD = TBSRegistrar.sound("bsod")
    val CIRCUIT_MINIGAME = TBSRegistrar.sound("circuit_minigame")
    val CURVED_SPAWN = TBSRegistrar.sound("curved_spawn")
    val FALSE_CALM_2 = TBSRegistrar.sound("false_calm_2")
    val GLITCH_SOUND_1 = TBSRegistrar.sound("glitch_sound_1")
    val HEARTBEAT = TBSRegistrar.sound("heartbeat")
    val HIM_SPAWN = TBSRegistrar.sound("him_spawn")
    val INTEGRITY_DIES = TBSRegistrar.sound("integrity_dies")
    val INTEGRITY_WATCHING = TBSRegistrar.sound("integrity_watching")
    val MOON_GLITCH = TBSRegistrar.sound("moon_glitch")
    val NULL_CHASE = TBSRegistrar.sound("null_chase")
    val NULL_IS_HERE_LOOP = TBSRegistrar.sound("null_is_here_loop")
    val NULL_KILLS_PLAYER = TBSRegistrar.sound("null_kills_player")
    val NULL_SAD = TBSRegistrar.sound("null_sad")
    val ONE_OF_US = TBSRegistrar.sound("one_of_us")
    val RANDOM_SONG = TBSRegistrar.sound("random_song")
    val TEXT_MADNESS_1 = TBSRegistrar.sound("text_madness_1")
    val THE_BROKEN_END_CHASE = TBSRegistrar.sound("the_broken_end_chase")
    val THE_END_IS_NEAR = TBSRegistrar.sound("the_end_is_near")
    /**
     * Ids are kept exactly as the sound entries name them, even when a word is not English.
     */
    val TREVOGA = TBSRegistrar.sound("trevoga")
    val VINE_BOOM = TBSRegistrar.sound("vine_boom")
    val WHITE_NOISE = TBSRegistrar.sound("white_noise")
    /**
     * A new sound goes in alphabetical place with a matching sounds.json entry.
     */
    val YOU_KNOW_NOTHING = TBSRegistrar.sound("you_know_nothing")
}
