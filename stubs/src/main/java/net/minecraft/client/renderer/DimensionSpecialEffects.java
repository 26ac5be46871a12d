// Stand-in for the host's DimensionSpecialEffects: how a dimension's sky, clouds and light look, by effects id.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
    /** The effects registered by id (RegisterDimensionSpecialEffectsEvent). */
    public static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new HashMap<>();

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {}

    public abstract Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float brightness);
    public abstract boolean isFoggyAt(int x, int y);

    public enum SkyType { NONE, END }
}
