// Stand-in for NeoForge's ModConfigSpec: named values with defaults, read from a mod's .toml settings file.
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    /** Sets each value named in the file (dotted path = section + key); values it doesn't name go back to their defaults. */
    @Override public void load(Map<String, String> file) {
        for (var entry : values.entrySet()) entry.getValue().parse(file.get(entry.getKey()));
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * Only boolean values can be defined in this stub, each under the one name given.
         * NeoForge's Builder also defines ints, longs, doubles, enums and lists, and groups keys
         * into sections with push and pop.
         */
        public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(defaultValue)); }

        private <T extends ConfigValue<?>> T add(String name, T value) {
            values.put(name, value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) { this.defaultValue = defaultValue; this.value = defaultValue; }

        @Override public T get() { return value; }
        public T getDefault() { return defaultValue; }
        void parse(String text) { value = text == null ? defaultValue : convert(text.strip()); }
        abstract T convert(String text);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
        @Override Boolean convert(String text) { return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : getDefault(); }
    }
}
