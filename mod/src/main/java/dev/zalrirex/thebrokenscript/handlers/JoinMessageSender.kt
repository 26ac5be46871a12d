/*
 * On a login that PlayerExt does not report as multiplayer, broadcasts a yellow join line built
 * from the player's display name through WorldExt.chat.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.PlayerEvent

@EventBusSubscriber
object JoinMessageSender {
    @SubscribeEvent
    fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        if (!PlayerExt.isMultiplayer(event.entity)) {
            // Sends a join message in singleplayer only
            WorldExt.chat(
                event.entity.level(),
                Component.literal(event.entity.displayName.string).withStyle(ChatFormatting.YELLOW)
                    .append(Component.literal(" joined the game").withStyle(ChatFormatting.YELLOW)),
            )
        }
    }
}
