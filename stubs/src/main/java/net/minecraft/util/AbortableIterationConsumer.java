// Stand-in for the host's AbortableIterationConsumer: a visitor that can stop the iteration.
package net.minecraft.util;

@FunctionalInterface
public interface AbortableIterationConsumer<T> {
    Continuation accept(T value);

    enum Continuation { ABORT }
}
