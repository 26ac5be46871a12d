// Stand-in for the host's LightningBolt: a strike that leaves after a few ticks (no fire or damage here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override public void tick() { super.tick(); if (tickCount > 2) discard(); }
}
