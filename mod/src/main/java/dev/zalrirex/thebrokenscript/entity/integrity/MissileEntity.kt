package dev.zalrirex.thebrokenscript.entity.integrity

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * The integrity boss's missile: dropped from high above, it falls a block a tick and goes off as
 * TNT does on the first block it meets, or at the bottom of the world.
 */
class MissileEntity(type: EntityType<MissileEntity>, world: Level) : ImmuneMonster(type, world) {
    init {
        // It drives its own fall.
        setNoGravity(true)
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        if (world.getBlockState(blockPosition().below()).isAir && y > world.minBuildHeight) {
            teleportTo(x, y - 1, z)
            return
        }
        discard()
        world.explode(this, x, y, z, 4f, Level.ExplosionInteraction.TNT)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 10.0)
    }
}
