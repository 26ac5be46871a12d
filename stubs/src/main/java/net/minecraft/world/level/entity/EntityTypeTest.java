// Stand-in for the host's EntityTypeTest: picks the entities of one class.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    /** The value as a T, or null when it is not one. */
    T tryCast(B value);

    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> cls) { return v -> cls.isInstance(v) ? cls.cast(v) : null; }
}
