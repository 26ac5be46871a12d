// Stand-in for the host's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {};

    /** The game's registry under that key (made empty on first use, as data-driven registries start here). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return (Registry<E>) BuiltInRegistries.create((ResourceKey) key); }
}
