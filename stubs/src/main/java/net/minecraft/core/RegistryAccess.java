// Stand-in for the host's RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {};

    default <E> Registry<E> registryOrThrow(net.minecraft.resources.ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked") Registry<E> r = (Registry<E>) net.minecraft.core.registries.BuiltInRegistries.create((net.minecraft.resources.ResourceKey) key);
        return r;
    }
}
