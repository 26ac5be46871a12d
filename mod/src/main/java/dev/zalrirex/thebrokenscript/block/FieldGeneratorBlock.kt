/*
 * Grows a grid of field structures across the level. A generator that ticks while any player is in
 * range turns itself into bedrock, places one of two structures five blocks below, and puts new
 * generators 16 blocks away on each horizontal side. The bedrock left behind marks cells already
 * built, so later generators skip those neighbours.
 */
package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.api.blocks.TickedBlock
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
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

class FieldGeneratorBlock : TickedBlock(BlockBehaviour.Properties.of().sound(SoundType.WOOL).strength(-1.0f, 3600000.0f), 5) {

    override fun getLightBlock(
        state: BlockState,
        worldIn: BlockGetter,
        pos: BlockPos
    ): Int {
        // Returning 15 makes the generator block all light passing through it.
        return 15
    }


    // Once a player is in range, places a field structure here and spreads new generators 16 blocks out on each side.
    override fun tick(state: BlockState, world: ServerLevel, pos: BlockPos, random: RandomSource){
        super.tick(state, world, pos, random)
        val entities = EntityFinder.findEntitiesInRange(world, Player::class.java, pos.center, 400.0)

        if (entities.isNotEmpty()){
            // Replacing the generator with bedrock removes it, so each cell is built once, and
            // leaves the marker that the neighbour checks below look for; flag 3 updates
            // neighbours and sends the change to clients.
            world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
            world.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3)
            // About 70% of the time the structure is fieldbase, otherwise fieldtree, anchored 5
            // blocks below the generator.
            WorldExt.placeStructure(world, if(Math.random() < 0.7) "fieldbase" else "fieldtree", pos.offset(0, -5, 0))

            // Example: a generator at x=0 becomes bedrock; the one it places at x=16 later checks
            // x=0, finds bedrock and does not spread back, while a cell still holding an unfired
            // generator is overwritten with a fresh one.
            if(!world.getBlockState(pos.offset(16, 0, 0)).`is`(Blocks.BEDROCK)){
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
                world.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3)
                world.setBlock(pos.offset(16, 0, 0), TBSBlocks.FIELD_GENERATOR.get().defaultBlockState(), 3)
            }
            if(!world.getBlockState(pos.offset(-16, 0, 0)).`is`(Blocks.BEDROCK)){
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
                world.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3)
                world.setBlock(pos.offset(-16, 0, 0), TBSBlocks.FIELD_GENERATOR.get().defaultBlockState(), 3)
            }
            if(!world.getBlockState(pos.offset(0, 0, 16)).`is`(Blocks.BEDROCK)){
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
                world.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3)
                world.setBlock(pos.offset(0, 0, 16), TBSBlocks.FIELD_GENERATOR.get().defaultBlockState(), 3)
            }
            if(!world.getBlockState(pos.offset(0, 0, -16)).`is`(Blocks.BEDROCK)){
                world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
                world.setBlock(pos, Blocks.BEDROCK.defaultBlockState(), 3)
                world.setBlock(pos.offset(0, 0, -16), TBSBlocks.FIELD_GENERATOR.get().defaultBlockState(), 3)
            }
        }
    }
}
