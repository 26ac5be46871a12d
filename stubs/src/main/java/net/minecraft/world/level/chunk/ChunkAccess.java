// Stand-in for the host's ChunkAccess: a 16x16 column of sections, 16 blocks high each, from the level's minimum height up.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess {
    /**
     * Fixed at the overworld's bounds, so a chunk of any level spans y -64 up to 319; the game
     * takes these bounds from the chunk's own level.
     */
    public static final int MIN_Y = -64, HEIGHT = 384;
    protected final ChunkPos chunkPos;
    protected final LevelChunkSection[] sections = new LevelChunkSection[HEIGHT >> 4];
    protected final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    private boolean unsaved;
    private boolean lightCorrect = true;

    protected ChunkAccess(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection(BuiltInRegistries.create(Registries.BIOME));
        for (Heightmap.Types type : Heightmap.Types.values()) heightmaps.put(type, new Heightmap(this, type));
    }

    public ChunkPos getPos() { return chunkPos; }
    public LevelChunkSection[] getSections() { return sections; }
    public boolean isUnsaved() { return unsaved; }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
    public boolean isLightCorrect() { return lightCorrect; }
    public void setLightCorrect(boolean lightCorrect) { this.lightCorrect = lightCorrect; }

    private LevelChunkSection section(int y) {
        int i = (y - MIN_Y) >> 4;
        return i < 0 || i >= sections.length ? null : sections[i];
    }

    public BlockState getBlockState(BlockPos pos) {
        LevelChunkSection section = section(pos.getY());
        return section == null ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : section.getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    /** Returns the state that was there, or null when the height is outside the chunk. */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        LevelChunkSection section = section(pos.getY());
        return section == null ? null : section.setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
    }
}
