// Stand-in for the host's Turtle: a vanilla mob with no behaviour of its own here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Turtle extends Mob {
    public Turtle(EntityType<? extends Turtle> type, Level level) { super(type, level); }
}
