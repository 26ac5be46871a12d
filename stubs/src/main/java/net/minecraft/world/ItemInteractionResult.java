// Stand-in for the host's ItemInteractionResult.
package net.minecraft.world;

public enum ItemInteractionResult { PASS_TO_DEFAULT_BLOCK_INTERACTION }
