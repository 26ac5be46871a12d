// Stand-in for the host's MobEffectInstance: an effect with its remaining ticks and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public Holder<MobEffect> getEffect() { return effect; }

    /** One tick passes; false once the effect has run out. */
    public boolean tickDown() { return --duration > 0; }

    @Override public String toString() { return effect.unwrapKey().map(k -> k.location().toString()).orElse("?") + " x" + (amplifier + 1) + " for " + duration + " ticks"; }
}
