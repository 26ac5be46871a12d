/*
 * On login, warns the player in chat when PlayerExt reports a multiplayer world, unless the common
 * config turns the warning off.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.network.chat.Component
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.PlayerEvent

@EventBusSubscriber
object IntegrityWarnHandler {
    @SubscribeEvent
    fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        if (PlayerExt.isMultiplayer(event.entity)
            && TBSConfigs.COMMON?.disableMultiplayerWarning != true
        ) {
            event.entity.sendSystemMessage(
                Component.literal("<Integrity> It seems that you are playing in a multiplayer world. You will encounter lots of bugs."),
            )
        }
    }
}
