/*
 * Plays the mod's song, sets midnight, gives a living entity three effects and later may strike it
 * with lightning.
 */
package dev.zalrirex.thebrokenscript.events.sounds

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.core.BlockPos
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LightningBolt
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class RandomSongEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        doWork(1) {
            this.playSound(pos, TBSSounds.RANDOM_SONG.get(),555f,1f)
            onServer(TimeOfDay.MIDNIGHT::set)
            // Each effect uses duration 320 ticks and amplifier 1, the second level.
            condition().ifLiving().onServer { _, ent ->
                ent.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 320, 1))
                ent.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 320, 1))
                ent.addEffect(MobEffectInstance(MobEffects.SLOW_FALLING, 320, 1))
            }

            // The 320 matches the effect duration; entity.position() is read when this block runs,
            // so the bolt lands where the entity then is.
            condition().after(320).onServer { level, _ ->
                if (Math.random() < 0.5) {
                    // On half the runs, and only if the sky is visible from the entity's block, a
                    // bolt spawns there.
                    if (level.canSeeSkyFromBelowWater(BlockPos.containing(entity.position()))) {
                        val bolt = EntityType.LIGHTNING_BOLT.create(level)!!
                        bolt.moveTo(entity.position())
                        level.addFreshEntity(bolt)
                    }
                }
            }
        }
    }
}
