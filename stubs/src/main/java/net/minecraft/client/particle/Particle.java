// Stand-in for the host's Particle: a position, a motion and a lifetime in ticks; no physics.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final RandomSource random = RandomSource.create();
    protected double x, y, z, xd, yd, zd;
    protected int age, lifetime;
    protected float gravity;
    protected boolean hasPhysics = true;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    protected void setSize(float width, float height) {}

    public void tick() {
        if (age++ >= lifetime) remove();
        // The host adds gravity and friction and collides; this only adds the motion.
        x += xd; y += yd; z += zd;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public abstract ParticleRenderType getRenderType();
    protected int getLightColor(float partialTick) { return 0; }
}
