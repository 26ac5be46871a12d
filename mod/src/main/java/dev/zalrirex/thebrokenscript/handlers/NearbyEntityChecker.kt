/*
 * On each player post-tick on the server, looks for seven kinds of entity within 5 blocks of the
 * player and reacts to each one it finds. The entity is removed. A coin flip then picks either a
 * scare or a summon. A scare is some mix of blindness, a sound and a call to
 * TimeOfDay.MIDNIGHT.set. A summon places a chasing entity, mostly at the block hit by a view ray
 * of random length. The ray and all seven lookups run before any reaction, so several entities can
 * trigger in one tick, each with its own rolls.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftStareEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStalkEntity
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullFlyingEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullWatchingEntity
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetStareEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndStalkkEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import kotlin.random.Random
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.level.ClipContext
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.PlayerTickEvent

@EventBusSubscriber
object NearbyEntityChecker {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val level = event.entity.level()
        val player = event.entity
        // The tick event fires on both logical sides. Only the server discards, summons and
        // changes time, so the client stops here.
        if (level !is ServerLevel) return
        // Cast along the view direction to a random distance; chase entities spawn at the hit block
        val ray = Mth.nextInt(RandomSource.create(), 1, 500).toDouble()
        // The ray runs every tick, even when no entity is near. Block outlines stop it, fluids are
        // ignored, and the player is the collision context. When nothing is hit, the result is a
        // miss whose block position contains the ray's end, so summons land at that end point.
        val rayCast = player.level().clip(
            ClipContext(
                player.getEyePosition(1f),
                player.getEyePosition(1f).add(player.getViewVector(1f).scale(ray)),
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player
            )
        )
        // The feet position is shared by all seven 5-block searches, the sounds and the NULL_SCARE
        // offset.
        val pos = player.position()
        val watching =
            EntityFinder.findClosestEntityInRange(level, NullWatchingEntity::class.java, pos, 5.0)
        val circuitStalk =
            EntityFinder.findClosestEntityInRange(level, CircuitStalkEntity::class.java, pos, 5.0)
        val tbeStalk = EntityFinder.findClosestEntityInRange(
            level,
            TheBrokenEndStalkkEntity::class.java,
            pos,
            5.0
        )
        val nothing = EntityFinder.findClosestEntityInRange(
            level,
            NothingiswatchingEntity::class.java,
            pos,
            5.0
        )
        val siluet =
            EntityFinder.findClosestEntityInRange(level, SiluetStareEntity::class.java, pos, 5.0)
        val circuitStare = EntityFinder.findClosestEntityInRange(
            level,
            CircuitMineshaftStareEntity::class.java,
            pos,
            5.0
        )
        val nullFlying =
            EntityFinder.findClosestEntityInRange(level, NullFlyingEntity::class.java, pos, 5.0)
        // Each branch below keeps one pattern: discard the entity, then let
        // Random.Default.nextBoolean() pick between two outcomes with even odds. A nested
        // Math.random() < 0.7 adds a 70% chance inside the first outcome. Here that means midnight
        // in 0.5 × 0.7 = 35% of triggers, nothing more in 15%, and a summon in 50%.
        if (watching != null) {
            watching.discard()
            if (Random.Default.nextBoolean()) {
                if (Math.random() < 0.7) TimeOfDay.MIDNIGHT.set(level)
            } else {
                // NULL_SCARE appears two blocks along +X from the player's feet, whatever the
                // facing, and not at the ray hit.
                EntityTypeExt.trySummon(
                    TBSEntities.NULL_SCARE.get(),
                    level,
                    BlockPos.containing(pos.add(2.0, 0.0, 0.0))
                )
            }
        }
        if (circuitStalk != null) {
            circuitStalk.discard()
            if (Random.Default.nextBoolean()) {
                // Blindness lasts 500 ticks at amplifier 1, which is level II. The next three
                // branches use the same values.
                player.addEffect(
                    MobEffectInstance(
                        MobEffects.BLINDNESS,
                        500,
                        1
                    )
                )
                // The sound plays at the player's feet with volume 555 and pitch 0, as passed to
                // WorldExt.tryPlaySound. Each scare branch uses these numbers with its own sound.
                WorldExt.tryPlaySound(
                    level,
                    pos,
                    TBSSounds.INTEGRITY_WATCHING.get(),
                    555.0f,
                    0.0f
                )
                if (Math.random() < 0.7) TimeOfDay.MIDNIGHT.set(level)
            } else {
                // CIRCUIT is summoned at the ray's block. The circuitStare branch summons the same
                // entity type.
                EntityTypeExt.trySummon(
                    TBSEntities.CIRCUIT.get(),
                    level,
                    rayCast.getBlockPos()
                )
            }
        }
        if (tbeStalk != null) {
            tbeStalk.discard()
            if (Random.Default.nextBoolean()) {
                player.addEffect(
                    MobEffectInstance(
                        MobEffects.BLINDNESS,
                        500,
                        1
                    )
                )
                WorldExt.tryPlaySound(level, pos, TBSSounds.HEARTBEAT.get(), 555.0f, 0.0f)
                if (Math.random() < 0.7) TimeOfDay.MIDNIGHT.set(level)
            } else {
                EntityTypeExt.trySummon(
                    TBSEntities.THE_BROKEN_END.get(),
                    level,
                    rayCast.getBlockPos()
                )
            }
        }
        if (nothing != null) {
            nothing.discard()
            if (Random.Default.nextBoolean()) {
                player.addEffect(
                    MobEffectInstance(
                        MobEffects.BLINDNESS,
                        500,
                        1
                    )
                )
                WorldExt.tryPlaySound(
                    level,
                    pos,
                    TBSSounds.GLITCH_SOUND_1.get(),
                    555.0f,
                    0.0f
                )
                if (Math.random() < 0.7) TimeOfDay.MIDNIGHT.set(level)
            } else {
                EntityTypeExt.trySummon(
                    TBSEntities.NOTHING_IS_WATCHING_CHASE.get(),
                    level,
                    rayCast.getBlockPos()
                )
            }
        }
        if (siluet != null) {
            siluet.discard()
            if (Random.Default.nextBoolean()) {
                player.addEffect(
                    MobEffectInstance(
                        MobEffects.BLINDNESS,
                        500,
                        1
                    )
                )
                WorldExt.tryPlaySound(
                    level,
                    pos,
                    TBSSounds.NULL_IS_HERE_LOOP.get(),
                    555.0f,
                    0.0f
                )
                if (Math.random() < 0.7) TimeOfDay.MIDNIGHT.set(level)
            } else {
                EntityTypeExt.trySummon(
                    TBSEntities.SILUET_CHASE.get(),
                    level,
                    rayCast.getBlockPos()
                )
            }
        }
        if (circuitStare != null) {
            circuitStare.discard()
            if (Random.Default.nextBoolean()) {
                // This blindness is much shorter and stronger than the others: 10 ticks at
                // amplifier 2 (level III). This branch never sets midnight.
                player.addEffect(
                    MobEffectInstance(
                        MobEffects.BLINDNESS,
                        10,
                        2
                    )
                )
                WorldExt.tryPlaySound(
                    level,
                    pos,
                    TBSSounds.YOU_KNOW_NOTHING.get(),
                    555.0f,
                    0.0f
                )
            } else {
                EntityTypeExt.trySummon(
                    TBSEntities.CIRCUIT.get(),
                    level,
                    rayCast.getBlockPos()
                )
            }
        }
        // Only the scare half exists here. When nextBoolean() is false, the entity is just
        // discarded and nothing is summoned.
        if (nullFlying != null) {
            nullFlying.discard()
            if (Random.Default.nextBoolean()) {
                player.addEffect(
                    MobEffectInstance(
                        MobEffects.BLINDNESS,
                        10,
                        2
                    )
                )
                WorldExt.tryPlaySound(
                    level,
                    pos,
                    TBSSounds.YOU_KNOW_NOTHING.get(),
                    555.0f,
                    0.0f
                )
            }
        }
    }
}
