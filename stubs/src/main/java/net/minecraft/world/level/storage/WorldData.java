// Stand-in for the host's WorldData: the saved settings of a world.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;

public interface WorldData {
    Difficulty getDifficulty();
}
