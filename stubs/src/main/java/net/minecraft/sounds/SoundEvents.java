// Stand-in for the host's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = new Holder.Reference<>(
        ResourceKey.create(Registries.SOUND_EVENT, ResourceLocation.withDefaultNamespace("ambient.cave")),
        SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("ambient.cave")));
    public static final SoundEvent BELL_RESONATE = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.bell.resonate"));

    private SoundEvents() {}
}
