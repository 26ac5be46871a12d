// Stand-in for the host's LevelData: a level's game rules.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
    GameRules getGameRules();
}
