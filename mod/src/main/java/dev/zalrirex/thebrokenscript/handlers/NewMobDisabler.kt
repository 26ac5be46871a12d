/*
 * Cancels the level join of twenty listed vanilla mob types while the common config flag
 * disableNewMobSpawning is true. Matching entities are therefore kept out whenever they try to
 * join a level through this event.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.world.entity.GlowSquid
import net.minecraft.world.entity.ambient.Bat
import net.minecraft.world.entity.animal.Bee
import net.minecraft.world.entity.animal.Cat
import net.minecraft.world.entity.animal.Dolphin
import net.minecraft.world.entity.animal.Fox
import net.minecraft.world.entity.animal.Panda
import net.minecraft.world.entity.animal.Pufferfish
import net.minecraft.world.entity.animal.TropicalFish
import net.minecraft.world.entity.animal.Turtle
import net.minecraft.world.entity.animal.allay.Allay
import net.minecraft.world.entity.animal.goat.Goat
import net.minecraft.world.entity.animal.horse.TraderLlama
import net.minecraft.world.entity.animal.sniffer.Sniffer
import net.minecraft.world.entity.monster.Drowned
import net.minecraft.world.entity.monster.Phantom
import net.minecraft.world.entity.monster.hoglin.Hoglin
import net.minecraft.world.entity.monster.piglin.Piglin
import net.minecraft.world.entity.monster.piglin.PiglinBrute
import net.minecraft.world.entity.npc.WanderingTrader
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent

@EventBusSubscriber
object NewMobDisabler {
    @SubscribeEvent
    fun onEntitySpawned(event: EntityJoinLevelEvent) {
        // When COMMON is null, it compares unequal to true, so nothing is blocked.
        if (TBSConfigs.COMMON?.disableNewMobSpawning != true) return

        // The list is rebuilt on every join event. Its order has no effect, since only membership
        // is tested.
        val mobs = listOf<Class<*>>(
            Bat::class.java,
            Drowned::class.java,
            GlowSquid::class.java,
            Phantom::class.java,
            Bee::class.java,
            Allay::class.java,
            Fox::class.java,
            Cat::class.java,
            Goat::class.java,
            TropicalFish::class.java,
            Panda::class.java,
            Pufferfish::class.java,
            Dolphin::class.java,
            TraderLlama::class.java,
            WanderingTrader::class.java,
            Turtle::class.java,
            Hoglin::class.java,
            Piglin::class.java,
            PiglinBrute::class.java,
            Sniffer::class.java
        )

        // javaClass must equal a listed class exactly, so subclasses and unlisted relatives pass
        // through. For example, TraderLlama is listed but a plain Llama is not matched. Events
        // that are already canceled are left as they are.
        if (mobs.contains(event.entity.javaClass) && !event.isCanceled) {
            event.isCanceled = true
        }
    }
}
