// Stand-in for NeoForge's AttachmentType: how an attachment's default value is made and whether it survives death.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public T createDefault() { return defaultValue.get(); }

    public static <S extends Tag, T extends INBTSerializable<S>> Builder<T> serializable(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        /**
         * Records nothing here, so data is not copied on death as in NeoForge.
         */
        public Builder<T> copyOnDeath() { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
