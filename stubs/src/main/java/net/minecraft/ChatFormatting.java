// Stand-in for the host's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED
}
