// Stand-in for the host's Level: holds entities and blocks (air where nothing was set); no physics or world generation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.neoforged.fml.loading.MixinAccessors;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level extends AttachmentHolder implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<ScheduledTick> blockTicks = new ArrayList<>();
    private long dayTime;
    private long gameTime;
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();
    /**
     * One dimension type is shared by every level, so overworld and end report the same
     * properties, unlike the real per-dimension types.
     */
    private static final DimensionType DIMENSION_TYPE = new DimensionType();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * Always the empty registry access, unlike the real level, whose access holds the loaded
     * registries.
     */
    public net.minecraft.core.RegistryAccess registryAccess() { return net.minecraft.core.RegistryAccess.EMPTY; }
    @Override public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }

    @Override public long dayTime() { return dayTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Decided by time of day alone (day time 30000 gives t = 6000, so day); the real level goes by
     * sky darkness, which weather also lowers.
     */
    public boolean isDay() { long t = dayTime % 24000L; return t < 12300 || t > 23850; }
    protected void advanceTime() { gameTime++; if (gameRules.getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++; }

    /** The chunk at these chunk coordinates, made empty on first use (its class carries the mods' accessor mixins). */
    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(new ChunkPos(x, z).toLong(), k -> {
            try {
                return MixinAccessors.woven(LevelChunk.class, Level.class, ChunkPos.class).getConstructor(Level.class, ChunkPos.class).newInstance(this, new ChunkPos(x, z));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    public LevelLightEngine getLightEngine() { return lightEngine; }
    public int getMinBuildHeight() { return ChunkAccess.MIN_Y; }
    public int getMaxBuildHeight() { return ChunkAccess.MIN_Y + ChunkAccess.HEIGHT; }

    @Override public BlockState getBlockState(BlockPos pos) { return getChunkAt(pos).getBlockState(pos); }
    /** Sets the block; on the server the old block is told it was removed and the new one that it was placed. */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        // The flags are ignored: no neighbour updates, lighting or client sync follow, unlike the
        // real level.
        if (old == state || getChunkAt(pos).setBlockState(pos, state) == null) return false;
        if (isClientSide) return true;
        ConsoleHost.log("block " + pos + " in " + dimension.location() + " set to " + state.getBlock());
        old.onRemove(this, pos, state, false);
        state.onPlace(this, pos, old, false);
        if (state.getBlock() instanceof EntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity be = block.newBlockEntity(pos, state);
            blockEntities.put(pos, be);
        }
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        if (!isClientSide && !(entity instanceof Player))
            ConsoleHost.log("spawned " + entity.describe() + " at " + entity.blockPosition() + " in " + dimension.location());
        return true;
    }

    /** Called by {@link Entity#remove}. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity) && !isClientSide && !(entity instanceof Player))
            ConsoleHost.log("removed " + entity.describe() + " (" + entity.getRemovalReason() + ")");
    }

    /**
     * Only logs on the server; the real level sends the sound to nearby players other than except.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!isClientSide) ConsoleHost.log("sound " + sound.getLocation() + " at " + pos + " in " + dimension.location() + " (volume " + volume + ", pitch " + pitch + ")");
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (isClientSide) ConsoleHost.log("client sound " + sound.getLocation() + " at " + new Vec3(x, y, z));
    }

    @Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    @Override public boolean canSeeSkyFromBelowWater(BlockPos pos) {
        for (BlockPos p = pos.above(); p.getY() < getMaxBuildHeight(); p = p.above()) if (getBlockState(p).canOcclude()) return false;
        return true;
    }

    /**
     * Every position in the end dimension is the end biome and elsewhere plains, in a new holder
     * each call.
     */
    @Override public Holder<Biome> getBiome(BlockPos pos) { return new Holder.Reference<>(dimension == END ? Biomes.THE_END : Biomes.PLAINS, new Biome()); }
    @Override public DimensionType dimensionType() { return DIMENSION_TYPE; }
    public LevelData getLevelData() { return () -> gameRules; }
    public DamageSources damageSources() { return damageSources; }

    /** Walks the ray in small steps; the first block that is not air (water too unless the ray ignores fluids) is hit. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), step = ctx.getTo().subtract(from);
        // Ten samples per block of length: a ray of length 2.5 gives n = 25, points at i/25 of the
        // way, 26 in all; a zero-length ray checks only its start.
        int n = (int) Math.ceil(step.length() * 10);
        for (int i = 0; i <= n; i++) {
            Vec3 at = n == 0 ? from : from.add(step.scale((double) i / n));
            BlockState state = getBlockState(BlockPos.containing(at));
            // The face is always UP and the point is the first sample inside the block, not the
            // exact surface point the real clip finds.
            if (!state.isAir() && (ctx.fluid() != ClipContext.Fluid.NONE || !state.is(Blocks.WATER))) return new BlockHitResult(at, Direction.UP, BlockPos.containing(at), false);
        }
        return BlockHitResult.miss(ctx.getTo(), Direction.UP, BlockPos.containing(ctx.getTo()));
    }

    @Override public abstract MinecraftServer getServer();

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
    /**
     * Does nothing, so comparators beside pos are not updated, unlike the real level.
     */
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {}
    /** No block in this stand-in offers capabilities. */
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) { return null; }

    /** Breaks the block (no drops in this stand-in); false if it was air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return !getBlockState(pos).isAir() && setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Ticks the block at pos after delay ticks if it is still there; one pending tick per position and block. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        ScheduledTick tick = new ScheduledTick(pos.immutable(), block, gameTime + delay);
        if (blockTicks.stream().noneMatch(t -> t.pos.equals(tick.pos) && t.block == block)) blockTicks.add(tick);
    }

    /** Runs the block ticks that are due (server levels, each tick). */
    protected void tickBlocks(ServerLevel level) {
        List<ScheduledTick> due = blockTicks.stream().filter(t -> t.time <= gameTime).toList();
        blockTicks.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos);
            if (state.is(t.block)) state.tick(level, t.pos, random);
        }
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {}

    public enum ExplosionInteraction { TNT }

    /** Reports the blast; it breaks and hurts nothing in this stand-in. */
    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (!isClientSide) ConsoleHost.log("explosion of power " + radius + " at " + new Vec3(x, y, z) + " in " + dimension.location());
        return new Explosion();
    }
}
