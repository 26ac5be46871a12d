package dev.zalrirex.thebrokenscript.api.entity.base

import dev.zalrirex.thebrokenscript.api.entity.anim.AnimatedMonster
import dev.zalrirex.thebrokenscript.api.misc.UwuManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * An animated monster that may come in its uwu variant, which its model then shows.
 */
abstract class UwuableMonster(type: EntityType<out Monster>, world: Level) : AnimatedMonster(type, world) {
    companion object {
        /**
         * Synced, so the client draws the variant the server chose.
         */
        val UWU: EntityDataAccessor<Boolean> =
            SynchedEntityData.defineId(UwuableMonster::class.java, EntityDataSerializers.BOOLEAN)
    }

    /**
     * Chosen once, when the entity is made, and kept in its save data.
     */
    val isUwu: Boolean
        get() = entityData.get(UWU)

    override fun defineSynchedData(builder: SynchedEntityData.Builder) {
        super.defineSynchedData(builder)
        builder.define(UWU, UwuManager.shouldBeUwu())
    }

    override fun addAdditionalSaveData(compound: CompoundTag) {
        super.addAdditionalSaveData(compound)
        compound.putBoolean("Uwu", isUwu)
    }

    override fun readAdditionalSaveData(compound: CompoundTag) {
        super.readAdditionalSaveData(compound)
        if (compound.contains("Uwu")) entityData.set(UWU, compound.getBoolean("Uwu"))
    }
}
