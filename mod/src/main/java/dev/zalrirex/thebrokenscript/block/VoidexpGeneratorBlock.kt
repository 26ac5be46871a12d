/*
 * On each scheduled tick with any player within 200 blocks, the block swaps itself for the
 * protected void block and places one structure picked at random from a fixed list at its own
 * position. It then calls recurseGenerator for the four positions 16 blocks away along x and z,
 * passing the protected void and generator block registrations.
 */
package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.api.blocks.StructureGen.recurseGenerator
import dev.zalrirex.thebrokenscript.api.blocks.TickedBlock
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder.findEntitiesInRange
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.placeStructure
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

/**
 * A destroy time of -1 makes the block unbreakable by hand, and the very high resistance keeps
 * explosions from removing it.
 */
class VoidexpGeneratorBlock: TickedBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(-1.0f, 3600000.0f), 1) {
    override fun getLightBlock(state: BlockState, worldIn: BlockGetter, pos: BlockPos): Int = 15

    override fun tick(state: BlockState, level: ServerLevel, pos: BlockPos, random: RandomSource) {
        super.tick(state, level, pos, random)
        if (findEntitiesInRange(level, Player::class.java, pos.center, 200.0).isNotEmpty()) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
            level.setBlock(pos, (TBSBlocks.PROTECTED_VOID.get()).defaultBlockState(), 3)

           // Each entry pairs a structure name with a flag; when the flag is true the position is
           // cleared to air once more before the protected void is set again.
           val structure = listOf(
                "voidexp1" to false,
                "voidexp2" to false,
                "voidexp3" to false,
               "voidexp6" to false,
               "voidexp7" to false,
               "voidexp8" to true,
               "voidexp9" to true,
               "voidexp11" to true,
           ).random()

            if (structure.second) level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
            level.setBlock(pos, (TBSBlocks.PROTECTED_VOID.get()).defaultBlockState(), 3)
            level.placeStructure(structure.first, pos)

            // For a generator at (0, 64, 0) the four calls get (16, 64, 0), (-16, 64, 0), (0, 64,
            // 16) and (0, 64, -16); y never changes.
            recurseGenerator(level, pos.offset(16, 0, 0), TBSBlocks.PROTECTED_VOID, TBSBlocks.VOIDEXP_GENERATOR)
            recurseGenerator(level, pos.offset(-16, 0, 0), TBSBlocks.PROTECTED_VOID, TBSBlocks.VOIDEXP_GENERATOR)
            recurseGenerator(level, pos.offset(0, 0, 16), TBSBlocks.PROTECTED_VOID, TBSBlocks.VOIDEXP_GENERATOR)
            recurseGenerator(level, pos.offset(0, 0, -16), TBSBlocks.PROTECTED_VOID, TBSBlocks.VOIDEXP_GENERATOR)
        }
    }
}
