package dev.zalrirex.thebrokenscript.api.ext

import dev.zalrirex.thebrokenscript.registry.TBSDataAttachments
import dev.zalrirex.thebrokenscript.vars.PlayerVariables
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * Called both as extensions and as plain calls (`PlayerExt.sendTo(player, ...)`); the plain twins
 * carry their own JVM names.
 */
object PlayerExt {
    fun getVars(player: Player): PlayerVariables = player.getData(TBSDataAttachments.PLAYER_VARIABLES)

    /**
     * A game others can join: a dedicated server, or more than one player online. False on the
     * client.
     */
    fun isMultiplayer(player: Player): Boolean = player.server?.run { !isSingleplayer || playerCount > 1 } ?: false

    /**
     * Moves the player, at the same coordinates, into the level [dim]; nothing happens when that
     * level does not exist or the player is already in it.
     */
    fun ServerPlayer.sendTo(dim: ResourceKey<Level>) {
        val target = server.getLevel(dim) ?: return
        if (target != level()) teleportTo(target, x, y, z, yRot, xRot)
    }

    @JvmName("sendToPlain")
    fun sendTo(player: ServerPlayer, dim: ResourceKey<Level>) = player.sendTo(dim)

    /**
     * Grants every criterion still missing of the data pack's advancement [id]; server players only.
     */
    fun Player.awardAdvancement(id: ResourceLocation) {
        if (this !is ServerPlayer) return
        val advancement = server.advancements.get(id) ?: return
        advancements.getOrStartProgress(advancement).remainingCriteria.forEach { advancements.award(advancement, it) }
    }

    @JvmName("awardAdvancementPlain")
    fun awardAdvancement(player: Player, id: ResourceLocation) = player.awardAdvancement(id)
}
