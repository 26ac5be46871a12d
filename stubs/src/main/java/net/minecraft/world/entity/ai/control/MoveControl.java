// Stand-in for the host's MoveControl: how a mob moves (the stand-in moves nothing).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    public MoveControl(Mob mob) {}
}
