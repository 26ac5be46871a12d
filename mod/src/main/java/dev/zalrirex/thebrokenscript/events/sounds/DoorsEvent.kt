package dev.zalrirex.thebrokenscript.events.sounds

import dev.zalrirex.thebrokenscript.api.event.BaseEvent

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.sounds.SoundEvents
import net.minecraft.tags.BlockTags
import net.minecraft.world.InteractionHand
import net.minecraft.world.ItemInteractionResult
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3

class DoorsEvent : BaseEvent(1) {
    override fun execute(
        level: Level,
        entity: Entity,
        pos: Vec3
    ) {
        // Each offset starts at -3 and is stepped once per iteration. The inner counters are reset
        // before their loops, so after all the loops each one ends at 3.0.
        var sx = -3.0
        var sy = -3.0
        var sz = -3.0
        var hasDoor = false
        var doorPos = BlockPos.containing(pos)
        // Scan a 6x6x6 grid of offsets for any wooden door
        for (x in 0..<6) {
            sy = -3.0
            for (y in 0..<6) {
                sz = -3.0
                for (z in 0..<6) {
                    val doorCandidate = BlockPos.containing(
                        pos.x + sx,
                        pos.y + sy,
                        pos.z + sz
                    )
                    val candidateState = level.getBlockState(doorCandidate)
                    // The scan never exits early, so all 216 positions are read, hasDoor stays
                    // true once any door is found, and doorPos keeps the last door found.
                    if (candidateState.`is`(BlockTags.WOODEN_DOORS)) {
                        hasDoor = true
                        doorPos = doorCandidate
                    }
                    sz++
                }

                sy++
            }

            sx++
        }
        if (hasDoor) {
            // A volume above 1 widens how far away the sound can be heard.
            this.playSound(
                pos, SoundEvents.WOODEN_DOOR_OPEN, 55f,
                1.0f
            )
            if (entity is Player) {
                val doorState = entity.level().getBlockState(doorPos)
                val hit = BlockHitResult.miss(Vec3(doorPos.x.toDouble(), doorPos.y.toDouble(), doorPos.z.toDouble()), Direction.UP, doorPos)
                // Uses the held item on that block with a miss result facing up. When the item
                // passes, the door is used by hand, as a player's click goes on to do.
                if (doorState.useItemOn(
                    entity.getItemInHand(InteractionHand.MAIN_HAND), entity.level(),
                    entity,
                    InteractionHand.MAIN_HAND,
                    hit
                ) == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                    doorState.useWithoutItem(entity.level(), entity, hit)
                }
            }
        }
    }
}
