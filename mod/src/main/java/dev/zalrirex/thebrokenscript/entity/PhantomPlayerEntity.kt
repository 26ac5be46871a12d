/*
 * Gives the phantom roaming goals and, on the server only, a per-tick proximity check through
 * vanishesNear with a 1000-block search and a 10-block trigger; the check's result is ignored
 * here.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * A phantom in a player's shape: it wanders about watching the nearest player and is silently
 * gone when one comes within 10 blocks.
 */
class PhantomPlayerEntity(type: EntityType<PhantomPlayerEntity>, world: Level) : ImmuneMonster(type, world) {
    override fun registerGoals() {
        super.registerGoals()
        // Strolling has the higher priority (lower number), while floating uses the jump flag, so
        // it can run alongside the stroll.
        goalSelector.addGoal(1, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(2, FloatGoal(this))
    }

    override fun baseTick() {
        super.baseTick()
        if (!level().isClientSide) vanishesNear(1000.0, 10.0)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 10.0)
    }
}
