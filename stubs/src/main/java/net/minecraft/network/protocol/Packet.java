// Stand-in for the host's Packet: something sent to a client; the stand-in prints it.
package net.minecraft.network.protocol;

public interface Packet<T> {}
