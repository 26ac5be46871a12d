// Stand-in for the host's MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType { MOB_SUMMONED, COMMAND }
