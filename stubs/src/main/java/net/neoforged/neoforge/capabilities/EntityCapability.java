// Stand-in for NeoForge's EntityCapability: a named capability asked of a entity.
package net.neoforged.neoforge.capabilities;

public final class EntityCapability<T, C> {}
