// Stand-in for the host's StructureTemplateManager: finds templates shipped as data/<namespace>/structure/<path>.nbt.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    /** The template with this id; one missing from the resources is empty and places nothing. */
    public StructureTemplate getOrCreate(ResourceLocation id) {
        return templates.computeIfAbsent(id, k -> new StructureTemplate(k,
            StructureTemplateManager.class.getClassLoader().getResource("data/" + k.getNamespace() + "/structure/" + k.getPath() + ".nbt") != null));
    }
}
