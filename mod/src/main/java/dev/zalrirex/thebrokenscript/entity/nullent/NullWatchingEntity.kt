package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * Null watching from afar: it stands still under the open sky with its eyes on the nearest player.
 * A player coming close does not move it (the nearby-entity check takes it away within 5 blocks);
 * daylight removes it.
 */
class NullWatchingEntity(type: EntityType<NullWatchingEntity>, world: Level) : Monster(type, world), FinalizedSpawn {
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setPersistenceRequired()
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun hurt(source: DamageSource, amount: Float): Boolean = !ImmuneMonster.refuses(source) && super.hurt(source, amount)

    override fun fireImmune(): Boolean = true

    /**
     * Only where the sky can be seen from its block.
     */
    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        if (!world.canSeeSkyFromBelowWater(blockPosition())) event.isSpawnCancelled = true
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 400.0)?.let {
            lookAt(EntityAnchorArgument.Anchor.EYES, it.position().add(0.0, 1.0, 0.0))
        }
        if (world.isDay) discard()
    }

    companion object {
        /**
         * Speed 0: it never walks.
         */
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.ATTACK_DAMAGE, 3.0)
            .add(Attributes.FOLLOW_RANGE, 616.0)
    }
}
