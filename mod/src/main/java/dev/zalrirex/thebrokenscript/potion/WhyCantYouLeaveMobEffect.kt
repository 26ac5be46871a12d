package dev.zalrirex.thebrokenscript.potion

import net.minecraft.world.effect.MobEffect
import net.minecraft.world.effect.MobEffectCategory

/**
 * A harmful effect with no tick work of its own; what it does is up to the code that checks for
 * it.
 */
class WhyCantYouLeaveMobEffect : MobEffect(MobEffectCategory.HARMFUL, 0x000000)
