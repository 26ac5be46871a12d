// Stand-in for the host's TraderLlama: a vanilla mob with no behaviour of its own here.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class TraderLlama extends Mob {
    public TraderLlama(EntityType<? extends TraderLlama> type, Level level) { super(type, level); }
}
