// Stand-in for the host's NonNullList: a fixed-size list with a default value.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;

    private NonNullList(Object[] items) { this.items = items; }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        Object[] items = new Object[size];
        Arrays.fill(items, defaultValue);
        return new NonNullList<>(items);
    }

    @SuppressWarnings("unchecked") @Override public E get(int i) { return (E) items[i]; }
    /**
     * Nothing here checks for null, where the game's list refuses a null value or default.
     */
    @SuppressWarnings("unchecked") @Override public E set(int i, E value) { E old = (E) items[i]; items[i] = value; return old; }
    @Override public int size() { return items.length; }
}
