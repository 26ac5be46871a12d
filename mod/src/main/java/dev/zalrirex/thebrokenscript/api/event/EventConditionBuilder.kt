package dev.zalrirex.thebrokenscript.api.event

import dev.zalrirex.thebrokenscript.TheBrokenScript
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * A chain of conditions on the level and entity an event or response runs for. A narrowing that
 * fails makes the rest of the chain do nothing; after [after], the actions run that many server
 * ticks later.
 */
class EventConditionBuilder<L : Level, E : Entity> private constructor(
    private val level: L,
    private val entity: E?,
    private val delay: Int
) {
    constructor(level: L, entity: E) : this(level, entity, 0)

    fun after(ticks: Int): EventConditionBuilder<L, E> = EventConditionBuilder(level, entity, delay + ticks)

    fun ifLiving(): EventConditionBuilder<L, LivingEntity> = EventConditionBuilder(level, entity as? LivingEntity, delay)

    fun ifServerPlayer(): EventConditionBuilder<L, ServerPlayer> = EventConditionBuilder(level, entity as? ServerPlayer, delay)

    fun ifServerPlayer(action: (L, ServerPlayer) -> Unit) = ifServerPlayer().perform(action)

    fun ifPlayer(action: (L, Player) -> Unit) = EventConditionBuilder<L, Player>(level, entity as? Player, delay).perform(action)

    fun onServer(action: (ServerLevel, E) -> Unit) {
        val serverLevel = level as? ServerLevel ?: return
        perform { _, entity -> action(serverLevel, entity) }
    }

    private fun perform(action: (L, E) -> Unit) {
        val entity = entity ?: return
        if (delay <= 0) action(level, entity) else TheBrokenScript.queueServerWork(delay) { action(level, entity) }
    }
}
