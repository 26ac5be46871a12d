// Stand-in for the host's LevelLightEngine (no light is computed).
package net.minecraft.world.level.lighting;

public class LevelLightEngine {}
