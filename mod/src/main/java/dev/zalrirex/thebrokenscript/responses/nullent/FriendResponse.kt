/*
 * Answers "Friend?" by playing a sound at the sender and spawning a scare entity at their block,
 * both inside onServer; no chat line is sent.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import dev.zalrirex.thebrokenscript.entity.nullent.NullScareEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class FriendResponse : ChatResponse() {

    override val triggers = listOf("Friend?")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        onServer {
            playSound(sender.position(), TBSSounds.NULL_KILLS_PLAYER.value(), 555f, 0f)
            // A null spawn result passes the cast and ?. then skips the turn; otherwise nextFloat
            // in [0, 1) times 360 sets the facing, e.g. 0.25 gives 90 degrees.
            val nullScare = TBSEntities.NULL_SCARE.get()
                .spawn(it, sender.blockPosition(), MobSpawnType.MOB_SUMMONED) as NullScareEntity?
            nullScare?.yRot = it.random.nextFloat() * 360f
        }
    }
}
