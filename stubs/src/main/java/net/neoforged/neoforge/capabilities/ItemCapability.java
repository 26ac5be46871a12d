// Stand-in for NeoForge's ItemCapability: a named capability asked of a item.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public final class ItemCapability<T, C> {
    private final ResourceLocation name;

    ItemCapability(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
}
