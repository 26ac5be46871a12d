// Stand-in for Veil's PostProcessingManager: the active post pipelines; only pipelines shipped as
// assets/<namespace>/pinwheel/post/<path>.json can be added.
package foundry.veil.api.client.render.post;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ConsoleHost;

public class PostProcessingManager {
    private final Set<ResourceLocation> active = ConcurrentHashMap.newKeySet();

    public boolean isActive(ResourceLocation pipeline) { return active.contains(pipeline); }

    public void add(ResourceLocation pipeline) {
        String file = "assets/" + pipeline.getNamespace() + "/pinwheel/post/" + pipeline.getPath() + ".json";
        if (PostProcessingManager.class.getClassLoader().getResource(file) == null) {
            ConsoleHost.log("client post pipeline " + pipeline + " not found");
        } else if (active.add(pipeline)) {
            ConsoleHost.log("client post pipeline " + pipeline + " added");
        }
    }

    public void remove(ResourceLocation pipeline) {
        if (active.remove(pipeline)) ConsoleHost.log("client post pipeline " + pipeline + " removed");
    }
}
