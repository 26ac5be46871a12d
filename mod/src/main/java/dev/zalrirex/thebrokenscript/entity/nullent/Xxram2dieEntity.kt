package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.behaviors.NullTitleShowerBehavior
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * xXram2dieXx, Null's other name, as an animated figure: like Null is Here it haunts the nearest
 * player with titles and its loop sound, and it leaves after 500 ticks.
 */
class Xxram2dieEntity(type: EntityType<Xxram2dieEntity>, world: Level) : ImmuneMonster(type, world), FinalizedSpawn {
    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        TheBrokenScript.queueServerWork(10 * 50) { discard() }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        NullTitleShowerBehavior.tick(level(), x, y, z, this)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 910.0)
            .add(Attributes.ATTACK_DAMAGE, 313.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
