package dev.zalrirex.thebrokenscript.api.entity.base

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * The mod's monster base.
 */
abstract class BaseMonster(type: EntityType<out Monster>, level: Level) : Monster(type, level) {
    /**
     * The block the monster stands in.
     */
    val pos: BlockPos
        get() = blockPosition()

    /**
     * On the surface: the sky can be seen from where it stands.
     */
    val onSurface: Boolean
        get() = level().canSeeSkyFromBelowWater(blockPosition())
}
