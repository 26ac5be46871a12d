/*
 * A named, persistent melee mob whose spawn hook drops a random structure or torch at its position
 * instead of letting the mob itself spawn. At finalize time it cancels the spawn. Then, if random
 * structures are not disabled and the sky is visible from its block, it draws one name from a
 * pool. A torch name is placed directly as a block, and any other name is handed to
 * WorldExt.tryPlaceStructure.
 */
package dev.zalrirex.thebrokenscript.entity.misc

import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.Blocks
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class RandomStructureEntity(
    type: EntityType<RandomStructureEntity>,
    world: Level,
) : Monster(type, world),
    FinalizedSpawn {
    init {
        // A step height of 0.6 lets it walk up slabs but not full blocks; the !! throws if the
        // entity type was registered without a STEP_HEIGHT attribute.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.xpReward = 0
        this.isNoAi = false
        this.customName = Component.literal("CONSTRUCTION")
        this.isCustomNameVisible = true
        // Together with removeWhenFarAway returning false, this keeps the entity from despawning.
        this.setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()

        // Lower numbers run first. The only target goal added here is HurtByTargetGoal, so the
        // melee goal has a target only after something hurts the mob.
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))
        goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    fun getMyRidingOffset(): Double = -0.35

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent,
    ): SpawnGroupData? {
        // Cancelled first, so the mob never spawns even when the config or sky check ends the
        // method early.
        event.isSpawnCancelled = true

        val config = TBSConfigs.COMMON
        if (config?.disableRandomStructures != true) {
            if (world.canSeeSkyFromBelowWater(blockPosition())) {
                // The array is rebuilt on each call, and six slots are fixed by a fresh coin flip
                // each time, giving 44 entries. Duplicates weight the draw: "carcas" fills three
                // slots, so it is picked with chance 3/44. "magmacross" gets 2/44 when its coin
                // flip lands on it, and 1/44 otherwise.
                val structures = arrayOf(
                    "thedoor",
                    "structure1",
                    "sign5",
                    "sign4",
                    "sign3",
                    "sign2",
                    "sign1",
                    "sandpillar",
                    "house3",
                    "house2",
                    "house1",
                    "generationbug1",
                    "dirtpillar",
                    "cross",
                    "cobledpillar",
                    "2bedrocks",
                    if (Math.random() < 0.5) "gift" else "glasspillar",
                    if (Math.random() < 0.5) "stoneaslym" else "smallfractal",
                    if (Math.random() < 0.5) "redstoneconstruct" else "sandcube",
                    if (Math.random() < 0.5) "magmacross" else "treewithnoleaves",
                    "treetop",
                    "fractal3",
                    "trap1",
                    "trap2",
                    "lavapool",
                    "giift",
                    "totem",
                    "crossfly",
                    "magmacross",
                    "portal1",
                    "carcas",
                    if (Math.random() < 0.5) "clanbuildoverhaul" else "cavebase",
                    "crosses",
                    "signabomination",
                    "heavenportal",
                    "doortrap",
                    "carcas",
                    "carcas",
                    "randombrickstructure",
                    "randomwoodstructure",
                    "signnicehouses",
                    "glassfractal",
                    "burn_fractal",
                    if (Math.random() < 0.5) "torch" else "redstone_torch",
                )
                // random() picks uniformly over the 44 slots, so the torch-or-redstone_torch slot
                // is chosen 1 time in 44.
                val structure = structures.random()
                val pos = BlockPos.containing(x, y, z)
                // These two names are plain blocks rather than structure templates, so they are
                // set directly at the entity's block position instead of going through
                // tryPlaceStructure.
                if (structure == "torch" || structure == "redstone_torch") {
                    val block = if (structure == "torch") Blocks.TORCH else Blocks.REDSTONE_TORCH
                    world.setBlock(pos, block.defaultBlockState(), 3)
                } else {
                    WorldExt.tryPlaceStructure(world, structure, pos)
                }
            }
        }

        // Returning null passes no spawn group data on.
        return null
    }
}
