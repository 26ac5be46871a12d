/*
 * Registers one mob effect through TBSRegistrar and exposes it as a DeferredHolder, passing a
 * lambda that constructs the effect.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.potion.WhyCantYouLeaveMobEffect
import net.minecraft.world.effect.MobEffect
import net.neoforged.neoforge.registries.DeferredHolder

object TBSEffects {
    val WHY_CANT_YOU_LEAVE: DeferredHolder<MobEffect, MobEffect> =
        TBSRegistrar.effect("why_cant_you_leave") {
            WhyCantYouLeaveMobEffect()
        }
}
