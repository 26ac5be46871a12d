// Stand-in for the host's Cat: a vanilla mob with no behaviour of its own here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Cat extends Mob {
    public Cat(EntityType<? extends Cat> type, Level level) { super(type, level); }
}
