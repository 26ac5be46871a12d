// Stand-in for NeoForge's ModConfigSpec: named values with defaults, read from a mod's .toml settings file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    public Map<String, ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();

        public Builder comment(String... lines) { return this; }
        public Builder translation(String key) { return this; }
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(name, new IntValue(defaultValue, min, max)); }

        private <T extends ConfigValue<?>> T add(String name, T value) {
            values.put(path.isEmpty() ? name : String.join(".", path) + "." + name, value);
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
        public void set(T value) { this.value = value; }
        void parse(String text) { value = text == null ? defaultValue : convert(text.strip()); }
        abstract T convert(String text);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
        @Override Boolean convert(String text) { return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : getDefault(); }
        public boolean getAsBoolean() { return get(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;
        IntValue(int defaultValue, int min, int max) { super(defaultValue); this.min = min; this.max = max; }
        @Override Integer convert(String text) {
            try { int v = Integer.parseInt(text); return v < min || v > max ? getDefault() : v; } catch (NumberFormatException e) { return getDefault(); }
        }
        public int getAsInt() { return get(); }
    }
}
