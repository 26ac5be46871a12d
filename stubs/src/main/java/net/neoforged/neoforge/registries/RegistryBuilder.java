// Stand-in for NeoForge's RegistryBuilder.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Builds a bare MappedRegistry, without NeoForge's options.
 */
public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> key;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public Registry<T> create() { return new MappedRegistry<>(key); }
}
