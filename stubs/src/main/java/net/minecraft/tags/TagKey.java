// Stand-in for the host's TagKey: names a tag of a registry (data/<namespace>/tags/<registry>/<path>.json).
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Pattern ID = Pattern.compile("\"(#?[a-z0-9_.\\-]+:[a-z0-9_./\\-]+|#?[a-z0-9_./\\-]+)\"");

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    /** Whether the tag file on the class path lists the id (directly or through a listed tag); no file means an empty tag. */
    public boolean contains(ResourceLocation id) {
        String path = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
        Set<String> values = new HashSet<>();
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return false;
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = ID.matcher(text.substring(text.indexOf("\"values\"") + 8));
            while (m.find()) values.add(m.group(1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String v : values) {
            if (v.startsWith("#") ? create(registry, ResourceLocation.parse(v.substring(1))).contains(id) : ResourceLocation.parse(v).equals(id)) return true;
        }
        return false;
    }
}
