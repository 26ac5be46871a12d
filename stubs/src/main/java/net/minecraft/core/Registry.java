// Stand-in for the host's Registry: ids mapped to values, in registration order.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    T get(ResourceLocation id);
    T get(ResourceKey<T> key);
    Optional<T> getOptional(ResourceLocation id);
    ResourceLocation getKey(T value);
    Set<ResourceLocation> keySet();
    Set<Map.Entry<ResourceKey<T>, T>> entrySet();
    Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);

    static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        ((MappedRegistry<? super T>) registry).register(id, value);
        return value;
    }
}
