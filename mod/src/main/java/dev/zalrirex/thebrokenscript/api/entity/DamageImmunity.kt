package dev.zalrirex.thebrokenscript.api.entity

import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion

/**
 * The damage the mod's untouchable entities refuse: any hit dealt directly by a player, an arrow,
 * a thrown potion or an effect cloud, and the listed damage types. Other sources, the void for
 * one, still apply.
 */
object DamageImmunity {
    private val types = listOf(
        DamageTypes.IN_FIRE, DamageTypes.FALL, DamageTypes.CACTUS, DamageTypes.DROWN, DamageTypes.LIGHTNING_BOLT,
        DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION, DamageTypes.TRIDENT, DamageTypes.FALLING_ANVIL,
        DamageTypes.DRAGON_BREATH, DamageTypes.WITHER, DamageTypes.WITHER_SKULL
    )

    fun refuses(source: DamageSource): Boolean = source.directEntity.let {
        it is Player || it is AbstractArrow || it is ThrownPotion || it is AreaEffectCloud
    } || types.any { source.`is`(it) }
}
