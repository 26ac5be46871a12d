// Stand-in for the host's ServerLevel: ticks its entities each server tick; weather, particles and structures are reported.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Ticks its entities, posting the level and entity tick events around them; unlike the real class,
 * it keeps no weather and sends no packets.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    public static final IntProvider RAIN_DURATION = UniformInt.of(12000, 180000);
    private final MinecraftServer server;
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    public StructureTemplateManager getStructureManager() { return structureManager; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(this));
        advanceTime();
        tickBlocks(this);
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.isRemoved() || entity instanceof ServerPlayer) continue;
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity));
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        // Only logs the weather; the real method stores these durations and flags, so the weather
        // here never changes.
        ConsoleHost.log("weather in " + dimension().location() + ": " + (thundering ? "thunder" : raining ? "rain" : "clear"));
    }

    @Override public String toString() { return "ServerLevel[" + dimension().location() + "]"; }

    /** Sends particles to the players here; once the client runs and its player is in this level, it adds them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        ConsoleHost.log("particles " + BuiltInRegistries.PARTICLE_TYPE.getKey(type.getType()) + " x" + count + " at " + new Vec3(x, y, z) + " in " + dimension().location());
        Minecraft client = Minecraft.getInstance();
        if (client != null) client.call(() -> {
            if (client.level == null || client.level.dimension() != dimension()) return null;
            if (count == 0) client.level.addParticle(type, x, y, z, speed * xDist, speed * yDist, speed * zDist);
            for (int i = 0; i < count; i++)
                client.level.addParticle(type, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist,
                    random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
            return null;
        });
        // Counts every player in the level at any distance, where the real method counts only the
        // players it sent the particles to.
        return players().size();
    }

    /** Visits the level's entities of the test's class until the consumer aborts. */
    public LevelEntityGetter<Entity> getEntities() {
        return new LevelEntityGetter<>() {
            @Override public <U extends Entity> void get(EntityTypeTest<Entity, U> test, AbortableIterationConsumer<U> consumer) {
                for (Entity e : new ArrayList<>(entities)) {
                    U u = test.tryCast(e);
                    if (u != null && consumer.accept(u) == AbortableIterationConsumer.Continuation.ABORT) return;
                }
            }
        };
    }

    /** Whether pos lies in or next to a village section: one holding a bell, the villagers' meeting point. */
    public boolean isVillage(BlockPos pos) {
        // Scans every block of the 3×3×3 sections around pos for a bell (48³ = 110,592 lookups),
        // where the real method asks point-of-interest records.
        int sx = pos.getX() >> 4, sy = pos.getY() >> 4, sz = pos.getZ() >> 4;
        for (int x = (sx - 1) << 4; x < (sx + 2) << 4; x++)
            for (int y = (sy - 1) << 4; y < (sy + 2) << 4; y++)
                for (int z = (sz - 1) << 4; z < (sz + 2) << 4; z++)
                    if (getBlockState(new BlockPos(x, y, z)).is(Blocks.BELL)) return true;
        return false;
    }
}
