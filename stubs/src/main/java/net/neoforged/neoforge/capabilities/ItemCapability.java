// Stand-in for NeoForge's ItemCapability: a named capability asked of a item.
package net.neoforged.neoforge.capabilities;

public final class ItemCapability<T, C> {}
