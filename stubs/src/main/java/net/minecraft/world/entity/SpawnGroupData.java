// Stand-in for the host's SpawnGroupData: data shared by a group of spawning mobs.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
