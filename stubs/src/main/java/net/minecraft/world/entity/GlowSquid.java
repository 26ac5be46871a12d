// Stand-in for the host's GlowSquid: a vanilla mob with no behaviour of its own here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class GlowSquid extends Mob {
    public GlowSquid(EntityType<? extends GlowSquid> type, Level level) { super(type, level); }
}
