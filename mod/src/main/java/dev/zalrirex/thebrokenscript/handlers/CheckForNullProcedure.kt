/*
 * Reacts, after each server-side player tick, to seven stalking or staring entity types that come
 * near the player. A ray from the player's eyes first picks a target block. Then the closest
 * entity of each type within 1000 blocks is looked up. Each one found within 5 blocks is discarded
 * and, on a coin flip, answered either with blindness and a sound or with an entity summoned at
 * the ray's target. The seven checks are independent, so several can fire in one tick.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.isWithin
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.tryPlaySound
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullFlyingEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullWatchingEntity
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetStareEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndStalkkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftStareEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStalkEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.level.ClipContext
import net.minecraft.world.phys.BlockHitResult
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent

/**
 * Registered on no event bus: NearbyEntityChecker is the registered twin of this check.
 */
object CheckForNullProcedure {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val level = event.entity.level()
        val player = event.entity
        // Client levels stop here, so every clip, search, effect and summon below runs only on the
        // server copy of the player.
        if (level !is ServerLevel) return

        // Mth.nextInt includes both ends, so the ray length is a whole number of blocks from 1 to
        // 500, drawn from a fresh RandomSource each tick. When no block lies within that length,
        // the clip still reports the block at the ray's end point.
        val ray = Mth.nextInt(RandomSource.create(), 1, 500).toDouble()

        // local player rayCast, tho serverside only

        val rayCast: BlockHitResult = player.level().clip(
            ClipContext(
                player.getEyePosition(1.0f),
                player.getEyePosition(1.0f).add(player.getViewVector(1.0f).scale(ray)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player
            )
        )

        val pos = player.position()
        // Only the closest entity of each type is kept. A check below therefore fails whenever
        // that closest one is farther than 5 blocks, even if another of the same type is nearer
        // than 5 in some other sense of the lookup.
        val watching = EntityFinder.findClosestEntityInRange(level, NullWatchingEntity::class.java, pos, 1000.0)
        val circuitStalk = EntityFinder.findClosestEntityInRange(level, CircuitStalkEntity::class.java, pos, 1000.0)
        val tbeStalk = EntityFinder.findClosestEntityInRange(level, TheBrokenEndStalkkEntity::class.java, pos, 1000.0)
        val nothing = EntityFinder.findClosestEntityInRange(level, NothingiswatchingEntity::class.java, pos, 1000.0)
        val siluet = EntityFinder.findClosestEntityInRange(level, SiluetStareEntity::class.java, pos, 1000.0)
        val circuitStare = EntityFinder.findClosestEntityInRange(level, CircuitMineshaftStareEntity::class.java, pos, 1000.0)
        val nullFlying = EntityFinder.findClosestEntityInRange(level, NullFlyingEntity::class.java, pos, 1000.0)
        // The entity is discarded before the roll, so it goes away whatever the outcome. This type
        // differs from the rest: its first branch gives no blindness or sound, only the midnight
        // chance, and its other branch summons beside the player rather than at the ray target.
        if (watching != null && watching.isWithin(pos, 5.0)) {
            watching.discard()

            if (Math.random() < 0.5) {
                if (Math.random() < 0.7) {
                    // The combined chance of midnight per trigger is 0.5 × 0.7 = 0.35; the same
                    // nesting repeats in the next four checks.
                    TimeOfDay.MIDNIGHT.set(level)
                }
            } else {
                // BlockPos.containing floors the position, so a player at x = 10.4 gets the spawn
                // in the block at x = 12.
                TBSEntities.NULL_SCARE.get().trySummon(level, BlockPos.containing(pos.add(2.0, 0.0, 0.0)))
            }
        }
        if (circuitStalk != null && circuitStalk.isWithin(pos, 5.0)) {
            circuitStalk.discard()

            if (Math.random() < 0.5) {
                // Blindness lasts 500 ticks, which is 25 seconds at 20 ticks per second, at
                // amplifier 1 (level II); the next three checks use the same values.
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 500, 1))
                level.tryPlaySound(pos, TBSSounds.INTEGRITY_WATCHING.get(), 555f, 0f)

                if (Math.random() < 0.7) {
                    TimeOfDay.MIDNIGHT.set(level)
                }
            } else {
                // The chase entity is summoned at the ray's block, so it can appear up to 500
                // blocks away along the player's view.
                TBSEntities.CIRCUIT.get().trySummon(level, rayCast.blockPos)
            }
        }
        if (tbeStalk != null && tbeStalk.isWithin(pos, 5.0)) {
            tbeStalk.discard()

            if (Math.random() < 0.5) {
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 500, 1))
                level.tryPlaySound(pos, TBSSounds.HEARTBEAT.get(), 555f, 0f)

                if (Math.random() < 0.7) {
                    TimeOfDay.MIDNIGHT.set(level)
                }
            } else {
                TBSEntities.THE_BROKEN_END.get().trySummon(level, rayCast.blockPos)
            }
        }
        if (nothing != null && nothing.isWithin(pos, 5.0)) {
            nothing.discard()

            if (Math.random() < 0.5) {
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 500, 1))
                level.tryPlaySound(pos, TBSSounds.GLITCH_SOUND_1.get(), 555f, 0f)

                if (Math.random() < 0.7) {
                    TimeOfDay.MIDNIGHT.set(level)
                }
            } else {
                TBSEntities.NOTHING_IS_WATCHING_CHASE.get().trySummon(level, rayCast.blockPos)
            }
        }
        if (siluet != null && siluet.isWithin(pos, 5.0)) {
            siluet.discard()

            if (Math.random() < 0.5) {
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 500, 1))
                level.tryPlaySound(pos, TBSSounds.NULL_IS_HERE_LOOP.get(), 555f, 0f)

                if (Math.random() < 0.7) {
                    TimeOfDay.MIDNIGHT.set(level)
                }
            } else {
                TBSEntities.SILUET_CHASE.get().trySummon(level, rayCast.blockPos)
            }
        }
        if (circuitStare != null && circuitStare.isWithin(pos, 5.0)) {
            circuitStare.discard()

            if (Math.random() < 0.5) {
                // This check and the last one give a far shorter blindness, 10 ticks at amplifier
                // 2, and never change the time of day.
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 10, 2))
                level.tryPlaySound(pos, TBSSounds.YOU_KNOW_NOTHING.get(), 555f, 0f)
            } else {
                TBSEntities.CIRCUIT.get().trySummon(level, rayCast.blockPos)
            }
        }

        if (nullFlying != null && nullFlying.isWithin(pos, 5.0)) {
            nullFlying.discard()

            // There is no second branch here: on the other half of the rolls the entity is
            // discarded and nothing else happens.
            if (Math.random() < 0.5) {
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 10, 2))
                level.tryPlaySound(pos, TBSSounds.YOU_KNOW_NOTHING.get(), 555f, 0f)
            }
        }
    }
}
