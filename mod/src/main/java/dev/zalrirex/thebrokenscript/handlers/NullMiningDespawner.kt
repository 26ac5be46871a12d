/*
 * When an attack targets a NullMiningEntity, that entity and the closest player within 500 blocks
 * of it are turned to face each other. A sound then plays at that player, and the entity is
 * removed through a job queued with TheBrokenScript.queueServerWork. The attack itself is not
 * canceled.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.entity.nullent.NullMiningEntity
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent

@EventBusSubscriber
object NullMiningDespawner {
    @SubscribeEvent
    fun onEntityAttacked(event: AttackEntityEvent) {
        val entity = event.target
        if (entity !is NullMiningEntity) return
        val world = event.entity.level()
        // The player found is the one closest to the entity, which need not be the attacker held
        // in event.entity. With no player in range, the handler does nothing.
        val player = EntityFinder.findClosestPlayerInRange(
            world,
            entity.position(),
            500.0
        ) ?: return
        // Each aims its eyes at the other's position raised by 1 block, near head height rather
        // than the feet.
        entity.lookAt(EntityAnchorArgument.Anchor.EYES, player.position().add(0.0, 1.0, 0.0))
        player.lookAt(
            EntityAnchorArgument.Anchor.EYES,
            entity.position().add(0.0, 1.0, 0.0)
        )
        WorldExt.playSound(world, player.position(), TBSSounds.ONE_OF_US.get(), 555f, 1f)
        // The queued job rechecks the side, so only a server-side entity is discarded. The handler
        // can also run on the client, where the look and sound calls still happen.
        TheBrokenScript.queueServerWork(5) { if (!entity.level().isClientSide) entity.discard() }
    }
}
