/*
 * Defines an unbreakable, glowing block with no collision or visible shape. On each of its ticks,
 * it looks for the nearest player within 2.0 of its center and passes a server-side one to
 * PlayerExt.sendTo with the overworld as the target. The render and light overrides keep it fully
 * see-through.
 */
package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.api.blocks.TickedBlock
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.api.ext.PropertiesExt
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape

/**
 * Strength -1.0 makes the block unbreakable, and the 3600000.0 resistance keeps explosions from
 * removing it; noCollission lets players walk into it, which the tick needs to catch them within
 * 2.0.
 */
class ExitBlock : TickedBlock(
    PropertiesExt.nonConductive(
        PropertiesExt.emissive(
            PropertiesExt.postProcess(
                BlockBehaviour.Properties.of().sound(SoundType.GLASS).strength(-1.0f, 3600000.0f).lightLevel { 15 }.noCollission().noOcclusion()
            )
        )
    ), 1
) {
    override fun skipRendering(
        state: BlockState,
        adjacentBlockState: BlockState,
        side: Direction
    ): Boolean {
        // Faces touching another ExitBlock are culled, so a run of these blocks draws as one
        // volume with no inner faces.
        return adjacentBlockState.`is`(this) || super.skipRendering(state, adjacentBlockState, side)
    }

    override fun propagatesSkylightDown(
        state: BlockState,
        reader: BlockGetter,
        pos: BlockPos
    ): Boolean {
        // Together with getLightBlock returning 0, this lets skylight and block light pass
        // straight through, so the block never darkens the space it fills.
        return true
    }

    override fun getLightBlock(
        state: BlockState,
        worldIn: BlockGetter,
        pos: BlockPos
    ): Int {
        return 0
    }

    override fun getVisualShape(
        state: BlockState,
        world: BlockGetter,
        pos: BlockPos,
        context: CollisionContext
    ): VoxelShape {
        return Shapes.empty()
    }

    // Sends the closest player within two blocks back to the overworld.
    override fun tick(state: BlockState, world: ServerLevel, pos: BlockPos, random: RandomSource) {
        super.tick(state, world, pos, random)

        val entity = EntityFinder.findClosestEntityInRange(world, Player::class.java, pos.center, 2.0)
        if (entity != null) {
            // Players the search finds that are not ServerPlayer instances are ignored.
            if (entity is ServerPlayer) {
                if (!entity.level().isClientSide()) {
                    PlayerExt.sendTo(entity, Level.OVERWORLD)
                }
            }
        }
    }
}
