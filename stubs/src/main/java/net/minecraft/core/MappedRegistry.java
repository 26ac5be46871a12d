// Stand-in for the host's MappedRegistry: a registry backed by an ordered map.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public T register(ResourceLocation id, Object value) {
        @SuppressWarnings("unchecked") T v = (T) value;
        // Only a repeated id is refused here, where the game also refuses a value registered twice
        // and any registration into a frozen registry.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, v);
        byValue.put(v, id);
        return v;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public T get(ResourceLocation id) { return id == null ? null : byId.get(id); }
    @Override public T get(ResourceKey<T> k) { return k == null ? null : byId.get(k.location()); }
    @Override public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }
    @Override public ResourceLocation getKey(T value) { return byValue.get(value); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> out = new LinkedHashMap<>();
        byId.forEach((id, v) -> out.put(keyOf(id), v));
        return out.entrySet();
    }
    @Override public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> k) {
        T v = get(k);
        if (v == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + k.location());
        // A new Reference is made on each call, where the game returns the one reference it keeps
        // for the key.
        return new Holder.Reference<>(k, v);
    }
    public Stream<T> stream() { return byId.values().stream(); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }

    @SuppressWarnings("unchecked")
    private ResourceKey<T> keyOf(ResourceLocation id) { return ResourceKey.create((ResourceKey<Registry<T>>) key, id); }
}
