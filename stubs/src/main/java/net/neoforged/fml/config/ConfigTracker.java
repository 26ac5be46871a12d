// Stand-in for FML's ConfigTracker: reads each registered settings file from the config folder and tells its mod.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.neoforged.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public void trackConfig(ModConfig config) { configs.add(config); }

    /** Loads every config of this type from dir (a missing file leaves the defaults) and posts ModConfigEvent.Loading. */
    public void loadConfigs(ModConfig.Type type, Path dir) {
        for (ModConfig config : configs) {
            if (config.getType() != type) continue;
            config.getSpec().load(read(dir.resolve(config.getFileName())));
            config.getContainer().getEventBus().post(new ModConfigEvent.Loading(config));
        }
    }

    /** The plain subset of TOML a settings file uses: [section] headers and key = value lines; # starts a comment. */
    private static Map<String, String> read(Path file) {
        Map<String, String> out = new HashMap<>();
        if (!Files.isRegularFile(file)) return out;
        String section = "";
        try {
            for (String raw : Files.readAllLines(file)) {
                String line = raw.replaceAll("#.*", "").strip();
                if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).strip() + ".";
                else if (line.contains("=")) {
                    String[] kv = line.split("=", 2);
                    out.put(section + kv[0].strip(), kv[1].strip().replaceAll("^\"|\"$", ""));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
        return out;
    }
}
