/*
 * On every entity post-tick, an AnimatedMonster whose synced ANIMATION holds anything other than
 * "undefined" has that value moved into animProcedure, and the synced value is reset to
 * "undefined", so each request is taken up once.
 */
package dev.zalrirex.thebrokenscript.api.entity.anim

import net.minecraft.world.entity.LivingEntity
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.EntityTickEvent

@EventBusSubscriber
object EntityAnimationFactory {
    @SubscribeEvent
    fun onEntityTick(event: EntityTickEvent.Post) {
        if (event.entity !is LivingEntity) return
        val ent = event.entity
        if (ent is AnimatedMonster) {
            if (ent.syncedAnimation != "undefined") {
                val animation = ent.syncedAnimation
                ent.animation = "undefined"
                ent.animProcedure = animation
            }
        }
    }
}
