// Stand-in for NeoForge's EntityCapability: a named capability asked of a entity.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public final class EntityCapability<T, C> {
    private final ResourceLocation name;

    EntityCapability(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
}
