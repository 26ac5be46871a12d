package dev.zalrirex.thebrokenscript.entity.maze

import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingchaseEntity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level

/**
 * The maze's chaser: the same hunter as Nothing-is-watching's chase, with its body and aura,
 * under a type of its own.
 */
class MazeChaserEntity(type: EntityType<MazeChaserEntity>, world: Level) : NothingiswatchingchaseEntity(type, world)
