// Stand-in for the host's EntityAnchorArgument: only its Anchor, the point of an entity that looks.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        EYES;

        public Vec3 apply(Entity entity) { return entity.getEyePosition(); }
    }
}
