package dev.zalrirex.thebrokenscript.api.ext

import dev.zalrirex.thebrokenscript.registry.TBSDataAttachments
import dev.zalrirex.thebrokenscript.vars.PlayerVariables
import net.minecraft.world.entity.player.Player

object PlayerExt {
    fun getVars(player: Player): PlayerVariables = player.getData(TBSDataAttachments.PLAYER_VARIABLES)
}
