// Stand-in for the host's GameType.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE;

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
