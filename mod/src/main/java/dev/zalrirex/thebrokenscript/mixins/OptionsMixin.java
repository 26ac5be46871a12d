/*
 * Replaces the client's effective render distance with 2 chunks while the local player's moon
 * glitch timer is positive and the client config enables moon glitch effects.
 */
package dev.zalrirex.thebrokenscript.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt;
import dev.zalrirex.thebrokenscript.config.TBSConfigs;
import dev.zalrirex.thebrokenscript.vars.PlayerVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Options.class)
public class OptionsMixin {

    /**
     * Forces render distance reduction during moon glitch, when moon glitch effects are enabled.
     */
    @ModifyReturnValue(method = "getEffectiveRenderDistance", at = @At("RETURN"))
    public int modifyRenderDistance(int original) {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player there are no variables to read, so the vanilla distance passes
        // through.
        if (player == null) return original;

        PlayerVariables vars = PlayerExt.INSTANCE.getVars(player);
        // A duration of zero or less means no glitch is active.
        if (vars.getMoonGlitchDuration() > 0L && TBSConfigs.CLIENT.getEnableMoonGlitchEffects()) {
            return 2;
        }
        return original;
    }
}
