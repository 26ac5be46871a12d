// Stand-in for the host's LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
    }

    /**
     * Empty here; the game removes the chunk's block entities.
     */
    public void clearAllBlockEntities() {}
    public void registerTickContainerInLevel(ServerLevel level) {}
    public void unregisterTickContainerFromLevel(ServerLevel level) {}
}
