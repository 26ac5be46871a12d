// Stand-in for NeoForge's CanContinueSleepingEvent: asked each tick while an entity sleeps in a bed.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class CanContinueSleepingEvent extends EntityEvent {
    public CanContinueSleepingEvent(LivingEntity sleeper) { super(sleeper); }
}
