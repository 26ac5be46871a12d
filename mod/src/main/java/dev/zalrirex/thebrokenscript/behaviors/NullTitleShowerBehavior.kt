/*
 * Runs once per tick for a Monster and haunts the nearest player within 1000 blocks. It targets
 * that player, pushes itself out of solid blocks and forces the player back into survival mode
 * each tick. A "timer" counter in the monster's persistent data makes it jump about every 15 ticks
 * to where its view ray ends, turning briefly invisible. Whether or not a player is found, a
 * random title may be broadcast, and the loop sound plays on every call.
 */
package dev.zalrirex.thebrokenscript.behaviors

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.TagExt.addDouble
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.tryBroadcastPacket
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.GameType
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.phys.Vec3
import kotlin.random.Random

object NullTitleShowerBehavior {

    fun tick(world: LevelAccessor, x: Double, y: Double, z: Double, entity: Monster) {
        if (world !is ServerLevel) return

        val player = EntityFinder.findClosestPlayerInRange(world, Vec3(x, y, z), 1000.0)
        if (player != null) {
            entity.target = player
            // If the block at the monster's position occludes, it is lifted one block up.
            if (world.getBlockState(BlockPos.containing(x, y, z)).canOcclude())
                entity.teleportTo(x, y + 1, z)
            // This is reapplied each tick, so any switch to creative or spectator mode is undone
            // while the player is in range.
            player.setGameMode(GameType.SURVIVAL)

            // The counter counts 1 to 15; on the 15th tick it triggers the jump and resets to 0,
            // and whole-number doubles compare exactly here.
            if (entity.persistentData.addDouble("timer", 1.0) == 15.0) {
                entity.persistentData.putDouble("timer", 0.0)
                val rayCast = entity.level().clip(
                    ClipContext(
                        entity.getEyePosition(1f),
                        entity.getEyePosition(1f).add(entity.getViewVector(1f).scale(10.0)),
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE,
                        entity
                    )
                )
                // The target is the corner of the hit block, or of the ray's end block on a miss;
                // the monster's own Y is kept.
                entity.teleportTo(rayCast.blockPos.x.toDouble(), y, rayCast.blockPos.z.toDouble())
                // Ten ticks of invisibility, shown without particles or an ambient marker.
                entity.addEffect(MobEffectInstance(MobEffects.INVISIBILITY, 10, 1, false, false))
            }
            // It looks at a point one block above the player's feet.
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, player.position().add(0.0, 1.0, 0.0))

            if (Math.random() < 0.1) {
                entity.teleportTo(x, player.y, z)
            }
        }
        // The title rolls with 50% odds each tick. "Nothing can be changed" is listed twice, so it
        // is picked 2 times in 16 against 1 in 16 for each other phrase.
        if (Random.nextBoolean()) {
            world.tryBroadcastPacket(
                ClientboundSetTitleTextPacket(
                    Component.literal(
                        listOf(
                            "You know nothing", "Worship me", "Follow me", "Join us", "Corrupted",
                            "Go away", "Null", "We can hear you", "Can you see me?", "0", "Behind you",
                            "Help me", "Nothing can be changed", "Nothing can be changed", "Close your eyes",
                            "One of us"
                        ).random()
                    )
                )
            )
        }
        world.playSound(Vec3(x, y, z), TBSSounds.NULL_IS_HERE_LOOP.get(), 555f, 0f)
    }
}
