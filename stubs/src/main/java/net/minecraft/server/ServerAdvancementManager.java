// Stand-in for the host's ServerAdvancementManager: the advancements the data packs ship (data/<ns>/advancement/<path>.json).
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private static final Pattern CRITERION = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\\{\\s*\"trigger\"");

    /** The advancement, or null when no data file has it; its criteria are the names of the entries with a trigger. */
    public AdvancementHolder get(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            List<String> criteria = new ArrayList<>();
            Matcher m = CRITERION.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) criteria.add(m.group(1));
            return new AdvancementHolder(id, criteria);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
