/*
 * A server-side monster that, on each tick while it exists, disconnects every player in its level
 * with a whitelist message, unless the common config turns banning off, in which case it removes
 * itself instead.
 */
package dev.zalrirex.thebrokenscript.entity.misc

import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

class BanEntity(
    type: EntityType<BanEntity>,
    world: Level,
) : Monster(type, world) {
    /**
     * Returning false keeps it from despawning when no player is near, so the disconnects keep
     * repeating.
     */
    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun baseTick() {
        super.baseTick()

        val world = level()
        if (world !is ServerLevel) return

        val config = TBSConfigs.COMMON
        // A null config counts as banning enabled, because only an explicit true skips the
        // disconnects.
        if (config?.disableBanning != true) {
            world.players().toList().forEach { serverPlayer ->
                serverPlayer.connection.disconnect(Component.literal("You are not whitelisted on this server."))
            }
        } else {
            discard()
        }
    }
}
