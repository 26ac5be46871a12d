/*
 * Plays the grass break sound four times at one position, each later one chained inside the
 * previous doWork(20) block.
 */
package dev.zalrirex.thebrokenscript.events.sounds

import dev.zalrirex.thebrokenscript.api.event.BaseEvent

import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ParanoiaEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        playSound(pos,SoundEvents.GRASS_BREAK,1f,1f)
        // Nesting orders the sounds: each doWork(20) is only scheduled once the enclosing block
        // runs.
        doWork(20){
            playSound(pos,SoundEvents.GRASS_BREAK,1f,1f)
            doWork(20){
                playSound(pos,SoundEvents.GRASS_BREAK,1f,1f)
                doWork(20){
                    playSound(pos,SoundEvents.GRASS_BREAK,1f,1f)
                }
            }
        }
    }


}
