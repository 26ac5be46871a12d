// Stand-in for the host's ParticleRenderType.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleRenderType() {};
    ParticleRenderType PARTICLE_SHEET_LIT = new ParticleRenderType() {};
}
