// Stand-in for the host's CompoundTag: named values kept in a map.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Booleans are not numbers here, so getInt on one gives 0 and getBoolean on a number gives
     * false, unlike the game's booleans, which are stored as bytes.
     */
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putLong(String key, long v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    /**
     * Returns the new tag, where the game returns the tag it replaced.
     */
    public Tag put(String key, Tag v) { values.put(key, v); return v; }

    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public boolean contains(String key) { return values.containsKey(key); }
    public Set<String> getAllKeys() { return values.keySet(); }

    @Override public CompoundTag copy() {
        CompoundTag t = new CompoundTag();
        values.forEach((k, v) -> t.values.put(k, v instanceof Tag tag ? tag.copy() : v));
        return t;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
