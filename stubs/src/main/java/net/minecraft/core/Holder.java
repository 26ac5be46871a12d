// Stand-in for the host's Holder: a value reached through a registry entry.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();
    boolean is(ResourceLocation id);
    boolean is(ResourceKey<T> key);
    Optional<ResourceKey<T>> unwrapKey();

    /**
     * This gives a keyless Reference, where the host returns a separate direct holder that
     * likewise has no key.
     */
    static <T> Holder<T> direct(T value) { return new Reference<>(null, value); }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        @Override public T value() { return value; }
        /**
         * A Reference without a key answers false here, where the host's unbound Reference throws
         * when its key is read.
         */
        @Override public boolean is(ResourceLocation id) { return key != null && key.location().equals(id); }
        @Override public boolean is(ResourceKey<T> k) { return k.equals(key); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
    }
}
