// Stand-in for the host's ClientboundLevelChunkWithLightPacket.
package net.minecraft.network.protocol.game;

import java.util.BitSet;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;

public record ClientboundLevelChunkWithLightPacket(LevelChunk chunk, LevelLightEngine light, BitSet skyLight, BitSet blockLight) implements Packet<Object> {
    @Override public String toString() { return "chunk " + chunk.getPos().x() + " " + chunk.getPos().z(); }
}
