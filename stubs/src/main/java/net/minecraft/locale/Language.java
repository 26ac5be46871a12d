// Stand-in for the host's Language: the en_us translations of every loaded mod (assets/<modid>/lang/en_us.json).
package net.minecraft.locale;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.neoforged.fml.ModList;

public class Language {
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        for (String modId : ModList.get().getModIds()) {
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                if (in == null) continue;
                Matcher m = PAIR.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) entries.put(m.group(1), m.group(2).replace("\\\"", "\"").replace("\\n", "\n"));
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
    public boolean has(String key) { return entries.containsKey(key); }
}
