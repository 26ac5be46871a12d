// Stand-in for the host's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * These holders are built straight from a key and a new event and are not added to a registry,
 * unlike Minecraft, which registers each sound event.
 */
public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = new Holder.Reference<>(
        ResourceKey.create(Registries.SOUND_EVENT, ResourceLocation.withDefaultNamespace("ambient.cave")),
        SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("ambient.cave")));
    public static final Holder.Reference<SoundEvent> MUSIC_DISC_11 = reference("music_disc.11");
    public static final Holder.Reference<SoundEvent> MUSIC_DISC_13 = reference("music_disc.13");
    public static final SoundEvent GRASS_BREAK = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.grass.break"));
    public static final SoundEvent WOODEN_DOOR_OPEN = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.wooden_door.open"));
    public static final SoundEvent BELL_RESONATE = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.bell.resonate"));

    private SoundEvents() {}

    private static Holder.Reference<SoundEvent> reference(String id) {
        return new Holder.Reference<>(ResourceKey.create(Registries.SOUND_EVENT, ResourceLocation.withDefaultNamespace(id)),
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)));
    }
}
