package dev.zalrirex.thebrokenscript.block

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

/**
 * Left at the player's base by PlaceEmptyEvent while nobody is near. It has no behaviour of its
 * own.
 */
class EmptyBlock : Block(BlockBehaviour.Properties.of())
