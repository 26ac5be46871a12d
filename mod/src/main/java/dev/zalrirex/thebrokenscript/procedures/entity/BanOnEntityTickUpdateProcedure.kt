/*
 * Called per entity tick with the entity's world; the branch is re-chosen from the config on every
 * call, so a config change takes effect on the next tick.
 */
package dev.zalrirex.thebrokenscript.procedures.entity

import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.LevelAccessor

object BanOnEntityTickUpdateProcedure {
    @JvmStatic
    fun execute(world: LevelAccessor, x: Double, y: Double, z: Double, entity: Entity?) {
        if (entity == null) return
        // Nothing happens unless the config is loaded; with banning enabled every player is
        // kicked, otherwise the entity goes.
        if (TBSConfigs.COMMON == null) return
        if (TBSConfigs.COMMON?.disableBanning == false) {
            // Only a server level has players with connections, so client worlds stop here.
            if (world !is ServerLevel) return
            for (player in world.players()) {
                player.connection.disconnect(
                    Component.literal("You are not whitelisted on this server.")
                )
            }
        } else {
            // Removal happens only on the logical server.
            if (!entity.level().isClientSide) {
                entity.discard()
            }
        }
    }
}
