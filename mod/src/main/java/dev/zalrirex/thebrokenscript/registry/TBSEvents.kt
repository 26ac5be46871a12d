/*
 * Declares each random event by passing an id and a constructor reference to TBSRegistrar.event,
 * and keeps the returned value in a val. No event instance is built here; the registrar gets a
 * factory and decides when to call it. The calls run in declaration order the first time the
 * TBSEvents object is touched.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.events.entities.FalseVillagerEvent
import dev.zalrirex.thebrokenscript.events.entities.StrikeLightningEvent
import dev.zalrirex.thebrokenscript.events.jframe.JFrame5Event
import dev.zalrirex.thebrokenscript.events.misc.BSODEvent
import dev.zalrirex.thebrokenscript.events.misc.ExplodeBaseEvent
import dev.zalrirex.thebrokenscript.events.misc.EyesEvent
import dev.zalrirex.thebrokenscript.events.misc.HungryEvent
import dev.zalrirex.thebrokenscript.events.misc.LookAndDamageEvent
import dev.zalrirex.thebrokenscript.events.misc.OpenGLErrorEvent
import dev.zalrirex.thebrokenscript.events.misc.ShadowBugEvent
import dev.zalrirex.thebrokenscript.events.misc.WrongOverlayEvent
import dev.zalrirex.thebrokenscript.events.moon.MoonGlitchEvent
import dev.zalrirex.thebrokenscript.events.nullent.NullInvadeBaseEvent
import dev.zalrirex.thebrokenscript.events.nullent.NullNullNullAdvancementEvent
import dev.zalrirex.thebrokenscript.events.nullent.NullScareEvent
import dev.zalrirex.thebrokenscript.events.nullent.NullTitleEvent
import dev.zalrirex.thebrokenscript.events.nullent.NulledGuiEvent
import dev.zalrirex.thebrokenscript.events.sounds.DoorsEvent
import dev.zalrirex.thebrokenscript.events.sounds.HeartBeatEvent
import dev.zalrirex.thebrokenscript.events.sounds.ParanoiaEvent
import dev.zalrirex.thebrokenscript.events.sounds.PlaySoundEvent
import dev.zalrirex.thebrokenscript.events.sounds.RandomSongEvent
import dev.zalrirex.thebrokenscript.events.structures.GiiftEvent
import dev.zalrirex.thebrokenscript.events.structures.LavaCastEvent
import dev.zalrirex.thebrokenscript.events.structures.ObfuscatedSignEvent
import dev.zalrirex.thebrokenscript.events.world.PlaceEmptyEvent

/**
 * The random events; each id is the class name in snake case without "Event".
 */
object TBSEvents {
    /**
     * The double colon hands over the constructor itself, so each entry has one id and one way to
     * make a fresh event.
     */
    val FALSE_VILLAGER = TBSRegistrar.event("false_villager", ::FalseVillagerEvent)
    val STRIKE_LIGHTNING = TBSRegistrar.event("strike_lightning", ::StrikeLightningEvent)
    /**
     * A worked example of the naming rule: JFrame5Event loses Event and becomes j_frame_5, with J,
     * Frame and 5 each made a separate word.
     */
    val J_FRAME_5 = TBSRegistrar.event("j_frame_5", ::JFrame5Event)
    /**
     * BSODEvent gives bsod, because an all-capital acronym stays one word under the rule.
     */
    val BSOD = TBSRegistrar.event("bsod", ::BSODEvent)
    val EXPLODE_BASE = TBSRegistrar.event("explode_base", ::ExplodeBaseEvent)
    val EYES = TBSRegistrar.event("eyes", ::EyesEvent)
    val HUNGRY = TBSRegistrar.event("hungry", ::HungryEvent)
    val LOOK_AND_DAMAGE = TBSRegistrar.event("look_and_damage", ::LookAndDamageEvent)
    /**
     * OpenGLErrorEvent gives open_gl_error, so Open and GL split where the lower-case run ends.
     */
    val OPEN_GL_ERROR = TBSRegistrar.event("open_gl_error", ::OpenGLErrorEvent)
    val SHADOW_BUG = TBSRegistrar.event("shadow_bug", ::ShadowBugEvent)
    val WRONG_OVERLAY = TBSRegistrar.event("wrong_overlay", ::WrongOverlayEvent)
    val MOON_GLITCH = TBSRegistrar.event("moon_glitch", ::MoonGlitchEvent)
    val NULL_INVADE_BASE = TBSRegistrar.event("null_invade_base", ::NullInvadeBaseEvent)
    /**
     * Each repeated Null in the class name becomes its own null segment in the id.
     */
    val NULL_NULL_NULL_ADVANCEMENT = TBSRegistrar.event("null_null_null_advancement", ::NullNullNullAdvancementEvent)
    val NULL_SCARE = TBSRegistrar.event("null_scare", ::NullScareEvent)
    val NULL_TITLE = TBSRegistrar.event("null_title", ::NullTitleEvent)
    val NULLED_GUI = TBSRegistrar.event("nulled_gui", ::NulledGuiEvent)
    /**
     * The sound-themed events start here. Their ids follow the same rule, so HeartBeatEvent
     * becomes heart_beat, with an underscore that the sound id heartbeat lacks.
     */
    val DOORS = TBSRegistrar.event("doors", ::DoorsEvent)
    val HEART_BEAT = TBSRegistrar.event("heart_beat", ::HeartBeatEvent)
    val PARANOIA = TBSRegistrar.event("paranoia", ::ParanoiaEvent)
    val PLAY_SOUND = TBSRegistrar.event("play_sound", ::PlaySoundEvent)
    val RANDOM_SONG = TBSRegistrar.event("random_song", ::RandomSongEvent)
    val GIIFT = TBSRegistrar.event("giift", ::GiiftEvent)
    val LAVA_CAST = TBSRegistrar.event("lava_cast", ::LavaCastEvent)
    val OBFUSCATED_SIGN = TBSRegistrar.event("obfuscated_sign", ::ObfuscatedSignEvent)
    /**
     * Adding an event means adding a line like these, with an id derived by the same rule from the
     * class name.
     */
    val PLACE_EMPTY = TBSRegistrar.event("place_empty", ::PlaceEmptyEvent)
}
