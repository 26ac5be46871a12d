// Stand-in for NeoForge's RegisterEvent: fired on the mod bus once for each registry.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/**
 * Offers only the supplier overload of register, while NeoForge's event also takes a
 * RegisterHelper consumer.
 */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<? extends T> valueSupplier) {
        if (registryKey.equals(key)) ((MappedRegistry<?>) registry).register(name, valueSupplier.get());
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }
}
