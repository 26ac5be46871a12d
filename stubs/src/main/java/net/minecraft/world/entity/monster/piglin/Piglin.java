// Stand-in for the host's Piglin: a vanilla mob with no behaviour of its own here.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Piglin extends Mob {
    public Piglin(EntityType<? extends Piglin> type, Level level) { super(type, level); }
}
