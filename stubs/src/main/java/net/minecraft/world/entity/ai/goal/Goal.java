// Stand-in for the host's Goal: a mob's AI task; the stand-in runs no AI, so goals are only kept.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
