// Stand-in for the host's GameRules: only the rules the mod names.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle", true);
    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends BooleanValue> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue(k.name, k.defaultValue)); }
    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }

    public record Key<T>(String name, boolean defaultValue) {}

    public static class BooleanValue {
        private final String name;
        private boolean value;

        BooleanValue(String name, boolean value) { this.name = name; this.value = value; }

        public boolean get() { return value; }
        /**
         * Only stores and logs the value; the server argument is ignored, while the real rule
         * reports the change to it.
         */
        public void set(boolean value, MinecraftServer server) {
            this.value = value;
            ConsoleHost.log("gamerule " + name + " set to " + value);
        }
    }
}
