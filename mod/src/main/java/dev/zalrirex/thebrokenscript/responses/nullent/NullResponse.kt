/*
 * Reacts to the message "null" in three steps. It first plays the cave sound and sends one line,
 * then sends a second sound and line inside doWork(20). Last, inside a nested doWork(10), it
 * spawns a NullChaseEntity at the sender.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import dev.zalrirex.thebrokenscript.entity.nullent.NullChaseEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class NullResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("null")
    override val caseSensitive = true
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        sender.position().let { playSound(it, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f) }
        broadcast(Component.literal("<Null> The end is nigh"))
        doWork(20) {
            sender.position().let { playSound(it, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f) }
            broadcast(Component.literal("<Null> The end is null"))
            // This call runs from inside the outer callback, so the spawn is only queued after the
            // second line has gone out.
            doWork(10) {
                onServer {
                    val entity = TBSEntities.NULL_CHASE.get().spawn(it, BlockPos.containing(sender.position()), MobSpawnType.MOB_SUMMONED) as NullChaseEntity?
                    entity?.yRot = it.random.nextFloat() * 360
                }
            }
        }
    }
}
