/*
 * Runs once per tick for a circuit entity and drives its reaction to the nearest player within
 * 2100 blocks. A player closer than 10 blocks triggers a random outcome that discards the entity
 * and either blinds the player or spawns a replacement. Afterwards the entity always targets the
 * player, and the stare and mineshaft-walk variants also turn to face them. The mineshaft walker
 * keeps a "distance" counter in its persistent data across ticks; this counter sets how far a ray
 * reaches along the player's view, so the ray grows tick by tick.
 */
package dev.zalrirex.thebrokenscript.behaviors

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.applyRandomRotation
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.isWithin
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.api.ext.TagExt.addDouble
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.tryPlaySound
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftWalkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStareEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

object CircuitStalkBehavior {
    fun tick(level: Level, pos: Vec3, entity: BaseCircuitEntity) {
        if (level !is ServerLevel) return

        // With no player in range the method returns before any targeting or spawning.
        val player = EntityFinder.findClosestEntityInRange(level, Player::class.java, pos, 2100.0) ?: return

        if (player.isWithin(pos, 10.0)) {
            // Outcome odds: 0.5 for blindness, then 0.5 × 0.7 = 0.35 for a new circuit, leaving
            // 0.15 for a curved one.
            if (Math.random() < 0.5) {
                entity.discard()
                // 500 ticks is 25 seconds, and amplifier 1 is level II.
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 500, 1))
                // The large volume lets the sound carry far from this spot.
                level.tryPlaySound(pos, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
                level.tryPlaySound(pos, TBSSounds.CIRCUIT_MINIGAME.get(), 555f, 1f)

                // Only when the player cannot see the sky does a circuit appear behind them, where
                // a 10-block ray opposite their view ends or meets a block, at the player's Y
                // truncated to an int.
                if (!level.canSeeSkyFromBelowWater(player.blockPosition())) {
                    val rayCast = level.clip(
                        ClipContext(
                            player.getEyePosition(1f),
                            player.getEyePosition(1f).add(player.getViewVector(1f).scale(-10.0)),
                            ClipContext.Block.OUTLINE,
                            ClipContext.Fluid.NONE,
                            player
                        )
                    )

                    TBSEntities.CIRCUIT.get()
                        .trySummon(level, BlockPos(rayCast.blockPos.x, player.y.toInt(), rayCast.blockPos.z))
                        .applyRandomRotation()
                }
            } else if (Math.random() < 0.7) {
                entity.discard()
                // The replacement spawns where this entity stood, and the player gets 60 ticks (3
                // seconds) of darkness.
                TBSEntities.CIRCUIT.get().trySummon(level, BlockPos.containing(pos)).applyRandomRotation()
                player.addEffect(MobEffectInstance(MobEffects.DARKNESS, 60, 1))
            } else {
                entity.discard()
                TBSEntities.CURVED.get().trySummon(level, BlockPos.containing(pos)).applyRandomRotation()
                player.addEffect(MobEffectInstance(MobEffects.DARKNESS, 60, 1))
            }
        }

        entity.setTarget(player)
        if (entity is CircuitStareEntity) {
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
        }
        if (entity is CircuitMineshaftWalkEntity) {
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, player.position())

            // The counter rises by one per tick and resets once it passes 145, so the sweep length
            // cycles 1, 2, … 145, then 0 on the tick it hits 146.
            val distance = entity.persistentData.addDouble("distance", 1.0)
            if (distance > 145.0) {
                entity.persistentData.putDouble("distance", 0.0)
            }

            // The 150-block limit is just above the longest sweep of 145.
            if (player.isWithin(pos, 150.0)) {
                val rayCast = player.level().clip(
                    ClipContext(
                        player.getEyePosition(1f),
                        player.getEyePosition(1f)
                            .add(player.getViewVector(1f).scale(entity.persistentData.getDouble("distance"))),
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE,
                        player
                    )
                )

                // When a mineshaft walker lies within 3 blocks of where the sweep ends, this
                // entity is swapped for the fleeing variant, unless it is already gone.
                if (!entity.isRemoved && EntityFinder.findEntitiesInRange(
                        level,
                        CircuitMineshaftWalkEntity::class.java,
                        rayCast.blockPos.center,
                        3.0
                    ).isNotEmpty()
                ) {
                    entity.discard()
                    // The fleeing variant takes this entity's position, with a random rotation.
                    TBSEntities.CIRCUIT_MINESHAFT_FLEE.get().trySummon(level, BlockPos.containing(pos))
                        .applyRandomRotation()
                }
            }
        }
    }
}
