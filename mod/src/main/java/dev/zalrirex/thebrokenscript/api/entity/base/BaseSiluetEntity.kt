package dev.zalrirex.thebrokenscript.api.entity.base

import dev.zalrirex.thebrokenscript.api.entity.anim.AnimatedMonster
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * The base of the Siluet variants, all drawn by the one siluet renderer.
 */
abstract class BaseSiluetEntity(type: EntityType<out Monster>, world: Level) : AnimatedMonster(type, world)
