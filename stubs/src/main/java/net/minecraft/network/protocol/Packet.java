// Stand-in for the host's Packet: what the server sends a client (only logged by this stand-in).
package net.minecraft.network.protocol;

public interface Packet<T> {}
