// Stand-in for the host's ChunkAccess: its heightmaps.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess {
    protected final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
}
