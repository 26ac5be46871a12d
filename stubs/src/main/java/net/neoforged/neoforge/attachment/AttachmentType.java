// Stand-in for NeoForge's AttachmentType: how an attachment's default value is made and whether it survives death.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue, boolean copyOnDeath) { this.defaultValue = defaultValue; this.copyOnDeath = copyOnDeath; }

    public T createDefault() { return defaultValue.get(); }
    public boolean copyOnDeath() { return copyOnDeath; }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
    public static <S extends Tag, T extends INBTSerializable<S>> Builder<T> serializable(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, copyOnDeath); }
    }
}
