/*
 * Registers client-side sky and cloud effects for four mod dimensions when the mod bus fires the
 * registration event. Two effect instances are shared: CLAN_VOID and DAY_A use one, DAY_B and
 * NULL_TORTURE the other, so editing an instance changes both of its dimensions.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.api.client.world.SimpleDimensionFX
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.neoforged.api.distmarker.Dist
import net.neoforged.api.distmarker.OnlyIn
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent

@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
@OnlyIn(Dist.CLIENT)
object TBSDimensionFX {
    @SubscribeEvent
    fun registerDimensionSpecialEffects(ev: RegisterDimensionSpecialEffectsEvent) {
        val baseFX = SimpleDimensionFX(
            cloudLevel = 192.0f,
            hasGround = true,
            skyType = DimensionSpecialEffects.SkyType.NONE,
            constantAmbientLight = false,
            forceBrightLightmap = false
        )
        
        // A NaN cloud level is the value vanilla's End effects use, and the renderer skips drawing
        // clouds when the level is NaN.
        val endFX = SimpleDimensionFX(
            cloudLevel = Float.NaN,
            hasGround = true,
            skyType = DimensionSpecialEffects.SkyType.END,
            constantAmbientLight = false,
            forceBrightLightmap = false
        )
        
        ev.register(TBSDimensions.CLAN_VOID.location(), baseFX)
        ev.register(TBSDimensions.DAY_A.location(), baseFX)
        ev.register(TBSDimensions.DAY_B.location(), endFX)
        ev.register(TBSDimensions.NULL_TORTURE.location(), endFX)
    }
}
