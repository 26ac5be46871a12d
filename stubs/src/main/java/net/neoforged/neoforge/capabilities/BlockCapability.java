// Stand-in for NeoForge's BlockCapability: a named capability asked of a block.
package net.neoforged.neoforge.capabilities;

public final class BlockCapability<T, C> {}
