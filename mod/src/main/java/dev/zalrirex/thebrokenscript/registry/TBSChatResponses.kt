/*
 * Registers each chat response with TBSRegistrar.chatResponse, passing the class's constructor
 * reference so the registrar, not this object, creates the instances. The fields are initialized
 * in declaration order the first time the object is accessed, and each holds whatever the
 * registrar returns for that id.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.responses.misc.VoidResponse
import dev.zalrirex.thebrokenscript.responses.nullent.CanYouSeeMeResponse
import dev.zalrirex.thebrokenscript.responses.nullent.CircuitResponse
import dev.zalrirex.thebrokenscript.responses.nullent.ClanBuildResponse
import dev.zalrirex.thebrokenscript.responses.nullent.Entity303Response
import dev.zalrirex.thebrokenscript.responses.nullent.FollowResponse
import dev.zalrirex.thebrokenscript.responses.nullent.FriendResponse
import dev.zalrirex.thebrokenscript.responses.nullent.HelloResponse
import dev.zalrirex.thebrokenscript.responses.nullent.HerobrineResponse
import dev.zalrirex.thebrokenscript.responses.nullent.HowCanIHelpYouResponse
import dev.zalrirex.thebrokenscript.responses.nullent.IntegrityResponse
import dev.zalrirex.thebrokenscript.responses.nullent.NullResponse
import dev.zalrirex.thebrokenscript.responses.nullent.Ram2DieResponse
import dev.zalrirex.thebrokenscript.responses.nullent.RevuxorResponse
import dev.zalrirex.thebrokenscript.responses.nullent.SteveResponse
import dev.zalrirex.thebrokenscript.responses.nullent.WhatDoYouWantResponse
import dev.zalrirex.thebrokenscript.responses.nullent.WhoAreYouResponse

/**
 * The chat responses; each id is the class name in snake case without "Response".
 */
object TBSChatResponses {
    /**
     * VOID is the one response taken from the misc package; all the others come from nullent.
     */
    val VOID = TBSRegistrar.chatResponse("void", ::VoidResponse)
    val CAN_YOU_SEE_ME = TBSRegistrar.chatResponse("can_you_see_me", ::CanYouSeeMeResponse)
    val CIRCUIT = TBSRegistrar.chatResponse("circuit", ::CircuitResponse)
    val CLAN_BUILD = TBSRegistrar.chatResponse("clan_build", ::ClanBuildResponse)
    val ENTITY_303 = TBSRegistrar.chatResponse("entity_303", ::Entity303Response)
    val FOLLOW = TBSRegistrar.chatResponse("follow", ::FollowResponse)
    val FRIEND = TBSRegistrar.chatResponse("friend", ::FriendResponse)
    val HELLO = TBSRegistrar.chatResponse("hello", ::HelloResponse)
    val HEROBRINE = TBSRegistrar.chatResponse("herobrine", ::HerobrineResponse)
    val HOW_CAN_I_HELP_YOU = TBSRegistrar.chatResponse("how_can_i_help_you", ::HowCanIHelpYouResponse)
    val INTEGRITY = TBSRegistrar.chatResponse("integrity", ::IntegrityResponse)
    val NULL = TBSRegistrar.chatResponse("null", ::NullResponse)
    /**
     * Under the snake-case rule each digit run stands apart, so Ram2DieResponse gives "ram_2_die",
     * just as Entity303Response gives "entity_303".
     */
    val RAM_2_DIE = TBSRegistrar.chatResponse("ram_2_die", ::Ram2DieResponse)
    val REVUXOR = TBSRegistrar.chatResponse("revuxor", ::RevuxorResponse)
    val STEVE = TBSRegistrar.chatResponse("steve", ::SteveResponse)
    val WHAT_DO_YOU_WANT = TBSRegistrar.chatResponse("what_do_you_want", ::WhatDoYouWantResponse)
    val WHO_ARE_YOU = TBSRegistrar.chatResponse("who_are_you", ::WhoAreYouResponse)
}
