// Stand-in for the host's Entity: position, rotation, persistent data and data attachments; no physics.
package net.minecraft.world.entity;

import net.neoforged.neoforge.capabilities.EntityCapability;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    protected Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot, xRot;
    private RemovalReason removalReason;
    private final CompoundTag persistentData = new CompoundTag();
    private Component customName;
    public int tickCount;
    protected final SynchedEntityData entityData;
    private boolean customNameVisible;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    public Level level() { return level; }
    /**
     * The empty registry access is returned here, unlike Minecraft, where an entity reaches its
     * level's registries.
     */
    public net.minecraft.core.RegistryAccess registryAccess() { return net.minecraft.core.RegistryAccess.EMPTY; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void setPos(Vec3 pos) { position = pos; }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); }
    public void moveTo(Vec3 pos) { setPos(pos); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    /**
     * The box is a fixed 0.6 by 1.8 around the feet for every type, unlike Minecraft, where it
     * follows the entity's current dimensions, such as a type's sized width and height.
     */
    public AABB getBoundingBox() { return new AABB(position.add(-0.3, 0, -0.3), position.add(0.3, 1.8, 0.3)); }
    /**
     * The eyes sit a fixed 1.62 above the feet here, while Minecraft takes the eye height from the
     * entity's dimensions.
     */
    public double getEyeY() { return position.y + 1.62; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    /**
     * The tick fraction is ignored here, while Minecraft interpolates between the previous and
     * current positions.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public void tick() { baseTick(); }
    /**
     * This only counts the tick here, while Minecraft's base tick also handles fire, fluids and
     * other per-tick state.
     */
    public void baseTick() { tickCount++; }

    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        if (level != null) level.removeEntity(this);
    }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }

    public CompoundTag getPersistentData() { return persistentData; }

    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public Component getName() { return customName != null ? customName : getTypeName(); }
    protected Component getTypeName() { return type.getDescription(); }
    public Component getDisplayName() { return getName(); }

    public void sendSystemMessage(Component message) {}

    @Override public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", " + position + "]"; }

    /** What the host prints for this entity in a run's output. */
    public String describe() { return EntityType.getKey(type) + "#" + id; }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    public MinecraftServer getServer() { return level == null ? null : level.getServer(); }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    /** Gravity is not simulated here. */
    public void setNoGravity(boolean noGravity) {}

    /** Turns this entity's eyes (or feet) toward the target. */
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.apply(this);
        double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
        setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90f);
    }
    /**
     * The tick fraction is ignored here too, so the current rotation is used where Minecraft
     * blends from the previous one.
     */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Plain entities take no damage; living ones override this. */
    public boolean hurt(DamageSource source, float amount) { return false; }
    public void awardKillScore(Entity killed, int score, DamageSource source) {}
    public boolean fireImmune() { return type.fireImmune(); }
    public boolean ignoreExplosion(Explosion explosion) { return false; }
    public boolean isPushable() { return false; }
    public boolean isPushedByFluid(FluidType fluid) { return true; }
    public boolean canDrownInFluidType(FluidType fluid) { return true; }
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {}
    /** Sizes are not simulated here. */
    public void refreshDimensions() {}

    public enum RemovalReason { KILLED, DISCARDED }

    /** No entity in this stand-in offers capabilities. */
    public <T> T getCapability(EntityCapability<T, Void> capability) { return null; }
}
