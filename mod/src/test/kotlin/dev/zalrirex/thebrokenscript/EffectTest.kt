package dev.zalrirex.thebrokenscript

import dev.zalrirex.thebrokenscript.registry.TBSEffects
import net.minecraft.server.ConsoleHost
import net.minecraft.world.effect.MobEffectInstance
import kotlin.test.assertContains
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

class EffectTest {
    private val host = ConsoleHost.get()

    @Test
    fun `why cant you leave applies to the player`() {
        val player = host.player()
        host.call { player.addEffect(MobEffectInstance(TBSEffects.WHY_CANT_YOU_LEAVE, 100, 0)) }
        assertTrue(host.call { player.hasEffect(TBSEffects.WHY_CANT_YOU_LEAVE) })
        assertContains(ConsoleHost.output(), "effect thebrokenscript:why_cant_you_leave x1 for 100 ticks on Player")
    }
}
