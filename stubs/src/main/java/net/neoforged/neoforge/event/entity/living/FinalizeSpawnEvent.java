// Stand-in for NeoForge's FinalizeSpawnEvent: fired before a mob spawns; setSpawnCancelled keeps it out of the level.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends MobSpawnEvent implements ICancellableEvent {
    private DifficultyInstance difficulty;
    private MobSpawnType spawnType;
    private SpawnGroupData spawnData;
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData) {
        super(mob, level, x, y, z);
        this.difficulty = difficulty; this.spawnType = spawnType; this.spawnData = spawnData;
    }

    public DifficultyInstance getDifficulty() { return difficulty; }
    public MobSpawnType getSpawnType() { return spawnType; }
    public SpawnGroupData getSpawnData() { return spawnData; }
    public void setSpawnData(SpawnGroupData spawnData) { this.spawnData = spawnData; }
    public boolean isSpawnCancelled() { return spawnCancelled; }
    public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
}
