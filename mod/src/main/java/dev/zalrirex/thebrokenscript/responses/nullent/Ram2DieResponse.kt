/*
 * Responds to "xXram2dieXx" by broadcasting a Null line and then, inside onServer, spawning a
 * NullIsHereEntity at the sender's block position.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import dev.zalrirex.thebrokenscript.entity.nullent.NullIsHereEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class Ram2DieResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("xXram2dieXx")
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        broadcast(Component.literal("<Null> Rot in hell."))
        onServer {
            // If spawn gives null, the nullable cast keeps it and the safe call skips the
            // rotation; otherwise the entity faces a random yaw from 0 up to 360.
            val entity = TBSEntities.NULL_IS_HERE.get().spawn(it, sender.blockPosition(), MobSpawnType.MOB_SUMMONED) as NullIsHereEntity?
            entity?.yRot = it.random.nextFloat() * 360
        }
    }
}
