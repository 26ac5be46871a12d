/*
 * Registers the "player_vars" data attachment type, with the PlayerVariables constructor supplying
 * each default value, and exposes it as a supplier.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.vars.PlayerVariables
import java.util.function.Supplier
import net.neoforged.neoforge.attachment.AttachmentType

object TBSDataAttachments {

    val PLAYER_VARIABLES: Supplier<AttachmentType<PlayerVariables>> = TBSRegistrar.livingAttachment (
        "player_vars",
        ::PlayerVariables
    )

}
