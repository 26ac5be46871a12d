// Stand-in for the host's Sniffer: a vanilla mob with no behaviour of its own here.
package net.minecraft.world.entity.animal.sniffer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Sniffer extends Mob {
    public Sniffer(EntityType<? extends Sniffer> type, Level level) { super(type, level); }
}
