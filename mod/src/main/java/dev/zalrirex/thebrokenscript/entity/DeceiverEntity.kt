/*
 * Turns a hostile mob into a copy of the closest player: when it spawns, it announces that
 * player's name as if they had joined the game, takes their name and a copy of their armour, and
 * holds an iron pickaxe or axe. The hurt override ignores most damage sources, and persistence
 * plus no despawn keep it in the world. Each tick it turns to face the closest player. It discards
 * itself by day or once that player comes within 10 blocks, which may also, after a delay, summon
 * a Circuit where it stood.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.ChatFormatting
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class DeceiverEntity(type: EntityType<DeceiverEntity>, world: Level) : Monster(type, world), FinalizedSpawn {
    init {
        // Step height 0.6 lets the mob walk up single slabs and path steps without jumping.
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
    }

    override fun registerGoals() {
        super.registerGoals()
        // Both flags false mean the target goal picks players without needing line of sight or a
        // reachable path, and FOLLOW_RANGE 1816 widens how far that search reaches.
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(4, HurtByTargetGoal(this))
        goalSelector.addGoal(5, RandomLookAroundGoal(this))
        goalSelector.addGoal(6, FloatGoal(this))
    }

    /**
     * Together with setPersistenceRequired in init, this stops natural despawning, so the daylight
     * and proximity discards in baseTick are the only ways it leaves.
     */
    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false
    override fun fireImmune(): Boolean = true

    /**
     * Returning false before super.hurt means the hit does no damage. Direct hits from players,
     * arrows and potions are ignored along with the listed damage types, so most of what can still
     * hurt it is damage the checks do not list.
     */
    override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        if (damagesource.`is`(DamageTypes.IN_FIRE)) return false
        if (damagesource.directEntity is AbstractArrow) return false
        if (damagesource.directEntity is Player) return false
        if (damagesource.directEntity is ThrownPotion) return false
        if (damagesource.directEntity is AreaEffectCloud) return false
        if (damagesource.`is`(DamageTypes.FALL)) return false
        if (damagesource.`is`(DamageTypes.CACTUS)) return false
        if (damagesource.`is`(DamageTypes.DROWN)) return false
        if (damagesource.`is`(DamageTypes.LIGHTNING_BOLT)) return false
        if (damagesource.`is`(DamageTypes.EXPLOSION) || damagesource.`is`(DamageTypes.PLAYER_EXPLOSION)) return false
        if (damagesource.`is`(DamageTypes.TRIDENT)) return false
        if (damagesource.`is`(DamageTypes.FALLING_ANVIL)) return false
        if (damagesource.`is`(DamageTypes.DRAGON_BREATH)) return false
        if (damagesource.`is`(DamageTypes.WITHER) || damagesource.`is`(DamageTypes.WITHER_SKULL)) return false
        return super.hurt(damagesource, amount)
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // With no player inside 4000 blocks, it returns before the message or equipment steps and
        // spawns with no name or gear.
        val nearestPlayer =
            EntityFinder.findClosestEntityInRange(
                world, Player::class.java,
                Vec3(x, y, z),
                4000.0
            ) ?: return null
        // The message mimics the yellow "joined the game" notice and is sent to every player on
        // the server. The false argument makes it a chat message rather than an action-bar
        // overlay.
        world.server?.playerList?.broadcastSystemMessage(
            Component.literal(nearestPlayer.displayName.string).withStyle(ChatFormatting.YELLOW).append(
                Component.literal(" joined the game").withStyle(
                    ChatFormatting.YELLOW
                )
            ), false
        )

        customName = nearestPlayer.displayName
        // Each stack is copied, so the player keeps their own armour and later changes to either
        // side do not affect the other.
        setItemSlot(EquipmentSlot.FEET, nearestPlayer.getItemBySlot(EquipmentSlot.FEET).copy())
        setItemSlot(EquipmentSlot.LEGS, nearestPlayer.getItemBySlot(EquipmentSlot.LEGS).copy())
        setItemSlot(EquipmentSlot.CHEST, nearestPlayer.getItemBySlot(EquipmentSlot.CHEST).copy())
        setItemSlot(EquipmentSlot.HEAD, nearestPlayer.getItemBySlot(EquipmentSlot.HEAD).copy())
        setItemInHand(
            InteractionHand.MAIN_HAND,
            ItemStack(if (Math.random() < 0.7) Items.IRON_PICKAXE else Items.IRON_AXE)
        )
        // Returns null rather than livingdata, so no spawn group data is passed on from this
        // spawn.
        return null
    }

    /**
     * Vanishes once the closest player comes within 10 blocks, often leaving a Circuit behind
     * a few seconds later; also vanishes during the day.
     */
    override fun baseTick() {
        // A search range of 3000 sets the player it faces and reacts to. It can be null, which the
        // isWithin call and the check further down both receive.
        super.baseTick()
        val nearestPlayer =
            EntityFinder.findClosestEntityInRange(level(), Player::class.java, Vec3(x, y, z), 3000.0)
        if (EntityExt.isWithin(nearestPlayer, Vec3(x, y, z), radius = 10.0)) {
            if (!level().isClientSide) {
                this.discard()
            }
            // The 0.7 roll runs whether or not the discard above happened on this side. On success
            // it forces a server player back to survival and queues a Circuit summon 60 ticks
            // later at this entity's block position.
            if (Math.random() < 0.7) {
                if (nearestPlayer is ServerPlayer) nearestPlayer.setGameMode(GameType.SURVIVAL)
                TheBrokenScript.queueServerWork(60) {
                    EntityExt.applyRandomRotation(
                        EntityTypeExt.trySummon(
                            TBSEntities.CIRCUIT.get(), this.level(),
                            BlockPos.containing(this.x, this.y, this.z)
                        )
                    )
                }
            }
        }
        if (nearestPlayer != null) {
            // Aims its eyes one block above the player's feet position, not at the player's own
            // eye height.
            this.lookAt(EntityAnchorArgument.Anchor.EYES, nearestPlayer.position().add(0.0, 1.0, 0.0))
        }
        // The daylight discard runs every tick after the proximity check, so an entity spawned in
        // daytime lasts only one tick.
        if (this.level().isDay && !level().isClientSide) {
            this.discard()
        }
    }

    /**
     * Explicitly selects the FinalizedSpawn implementation with super<FinalizedSpawn>.
     */
    override fun callFinalizeSpawn(event: FinalizeSpawnEvent) {
        super<FinalizedSpawn>.callFinalizeSpawn(event)
    }

    init {
        // It drops no experience and keeps its AI on. Required persistence stops it from being
        // removed when chunks unload.
        xpReward = 0
        isNoAi = false

        setPersistenceRequired()
    }

    companion object {
        /**
         * It has 10 health, 13 attack damage and no armour. Any damage that gets past hurt
         * therefore matters quickly, while its hits are heavy.
         */
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.ARMOR, 0.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 1816.0)
    }
}
