// Stand-in for NeoForge's BlockCapability: a named capability asked of a block.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public final class BlockCapability<T, C> {
    private final ResourceLocation name;

    BlockCapability(ResourceLocation name) { this.name = name; }

    public ResourceLocation name() { return name; }
}
