/*
 * Builds four dimension resource keys, each pairing the dimension registry with an id converted by
 * TBSConstants.id.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.api.TBSConstants
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.Level

/**
 * Resource keys of the mod's dimensions.
 */
object TBSDimensions {
    val CLAN_VOID: ResourceKey<Level> = dim("clan_void")
    val DAY_A: ResourceKey<Level> = dim("day_a")
    val DAY_B: ResourceKey<Level> = dim("day_b")
    val NULL_TORTURE: ResourceKey<Level> = dim("null_torture")

    /**
     * Runs once per property while the object initializes, so all four keys exist from the first
     * access to TBSDimensions.
     */
    private fun dim(id: String): ResourceKey<Level> =
        ResourceKey.create(Registries.DIMENSION, TBSConstants.id(id))
}
