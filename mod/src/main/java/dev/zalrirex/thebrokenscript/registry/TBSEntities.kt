/*
 * Declares the mod's entity types through the private register. That helper starts TBSRegistrar's
 * builder with basic(), then installs the given stat supplier or falls back to commonAttrs(),
 * optionally adds the monster spawn rules, and casts the registered holder to the shared type. The
 * supplier is passed as a lambda, so each createAttributes runs only when attrs invokes it.
 * register is called for each field in declaration order the first time the object is accessed.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.entity.CurvedEntity
import dev.zalrirex.thebrokenscript.entity.DeceiverEntity
import dev.zalrirex.thebrokenscript.entity.EntitySpawnerEntity
import dev.zalrirex.thebrokenscript.entity.FalseVillagerEntity
import dev.zalrirex.thebrokenscript.entity.FarawayEntity
import dev.zalrirex.thebrokenscript.entity.HerobrineEntity
import dev.zalrirex.thebrokenscript.entity.HetzerEntity
import dev.zalrirex.thebrokenscript.entity.NoTextureEntity
import dev.zalrirex.thebrokenscript.entity.PhantomPlayerEntity
import dev.zalrirex.thebrokenscript.entity.StareEntity
import dev.zalrirex.thebrokenscript.entity.SubAnomaly1Entity
import dev.zalrirex.thebrokenscript.entity.TheObliterationEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitDisguisedAsCreeperEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftFleeEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftStareEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftWalkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStalkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStareEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitTpBeaconEntity
import dev.zalrirex.thebrokenscript.entity.circuit.NewCircuitEntity
import dev.zalrirex.thebrokenscript.entity.circuit.PigCircuitEntity
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityBossfightEntity
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import dev.zalrirex.thebrokenscript.entity.integrity.MissileEntity
import dev.zalrirex.thebrokenscript.entity.maze.MazeChaserEntity
import dev.zalrirex.thebrokenscript.entity.maze.MazeShadowsEntity
import dev.zalrirex.thebrokenscript.entity.misc.BanEntity
import dev.zalrirex.thebrokenscript.entity.misc.ChunkRemoverEntity
import dev.zalrirex.thebrokenscript.entity.misc.CorruptionEntity
import dev.zalrirex.thebrokenscript.entity.misc.RandomStructureEntity
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingEntity
import dev.zalrirex.thebrokenscript.entity.niw.NothingiswatchingchaseEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullChaseEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullEndgameEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullFlyingEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullInvadeBaseEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullIsHereEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullMiningEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullScareEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullTpBeaconEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullUnbeatableBossfightEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullWatchingEntity
import dev.zalrirex.thebrokenscript.entity.nullent.Xxram2dieEntity
import dev.zalrirex.thebrokenscript.entity.siluet.HeEntity
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetChaseEntity
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetEntity
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetStareEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndOverhaulStalkEntity
import dev.zalrirex.thebrokenscript.entity.tbe.TheBrokenEndStalkkEntity
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.neoforged.neoforge.registries.DeferredHolder

/**
 * The mod's entity types; each id is the constant's name in lower case. Every key has the one type
 * `EntityType<out Entity>`, so keys of any kind go into one list; callers needing the exact type
 * cast.
 */
object TBSEntities {
    /**
     * FARAWAY, HEROBRINE, STARE and SUB_ANOMALY_1 get spawn rules; DECEIVER and FALSE_VILLAGER get
     * none here.
     */
    val FARAWAY = register("faraway", ::FarawayEntity, spawns = true) { FarawayEntity.createAttributes() }
    val HEROBRINE = register("herobrine", ::HerobrineEntity, spawns = true) { HerobrineEntity.createAttributes() }
    /**
     * It has no stat lambda, so this type gets commonAttrs().
     */
    val STARE = register("stare", ::StareEntity, spawns = true)
    val SUB_ANOMALY_1 = register("sub_anomaly_1", ::SubAnomaly1Entity, spawns = true) { SubAnomaly1Entity.createAttributes() }
    val DECEIVER = register("deceiver", ::DeceiverEntity) { DeceiverEntity.createAttributes() }
    val FALSE_VILLAGER = register("false_villager", ::FalseVillagerEntity) { FalseVillagerEntity.createAttributes() }

    /**
     * None of the integrity types gets spawn rules, and each brings its own stats.
     */
    val INTEGRITY = register("integrity", ::IntegrityEntity) { IntegrityEntity.createAttributes() }
    val INTEGRITY_BOSSFIGHT = register("integrity_bossfight", ::IntegrityBossfightEntity) { IntegrityBossfightEntity.createAttributes() }
    val MISSILE = register("missile", ::MissileEntity) { MissileEntity.createAttributes() }

    /**
     * Among the Null types only NULL_SCARE and NULL_TP_BEACON get spawn rules, and NULL_TP_BEACON
     * alone falls back to commonAttrs().
     */
    val NULL_ENDGAME = register("null_endgame", ::NullEndgameEntity) { NullEndgameEntity.createAttributes() }
    val NULL_FLYING = register("null_flying", ::NullFlyingEntity) { NullFlyingEntity.createAttributes() }
    val NULL_IS_HERE = register("null_is_here", ::NullIsHereEntity) { NullIsHereEntity.createAttributes() }
    val NULL_MINING = register("null_mining", ::NullMiningEntity) { NullMiningEntity.createAttributes() }
    val NULL_SCARE = register("null_scare", ::NullScareEntity, spawns = true) { NullScareEntity.createAttributes() }
    val NULL_CHASE = register("null_chase", ::NullChaseEntity) { NullChaseEntity.createAttributes() }
    /**
     * These types read their classes' createAttributes. For example, NULL_WATCHING carries 510
     * health and speed 0, and NULL_UNBEATABLE_BOSSFIGHT carries 200 health and a 1916 follow
     * range.
     */
    val NULL_WATCHING = register("null_watching", ::NullWatchingEntity) { NullWatchingEntity.createAttributes() }
    val NULL_INVADE_BASE = register("null_invade_base", ::NullInvadeBaseEntity) { NullInvadeBaseEntity.createAttributes() }
    val NULL_UNBEATABLE_BOSSFIGHT = register("null_unbeatable_bossfight", ::NullUnbeatableBossfightEntity) { NullUnbeatableBossfightEntity.createAttributes() }
    val XXRAM2DIE = register("xxram2die", ::Xxram2dieEntity) { Xxram2dieEntity.createAttributes() }
    val NULL_TP_BEACON = register("null_tp_beacon", ::NullTpBeaconEntity, spawns = true)

    /**
     * The id "circuit" is bound to NewCircuitEntity, so here the id does not follow the class
     * name.
     */
    val CIRCUIT = register("circuit", ::NewCircuitEntity) { NewCircuitEntity.createAttributes() }
    val CIRCUIT_DISGUISED_AS_CREEPER = register("circuit_disguised_as_creeper", ::CircuitDisguisedAsCreeperEntity) { CircuitDisguisedAsCreeperEntity.createAttributes() }
    /**
     * PIG_CIRCUIT has neither stats of its own nor spawn rules.
     */
    val PIG_CIRCUIT = register("pig_circuit", ::PigCircuitEntity)
    /**
     * The stalk, stare, mineshaft-stare and mineshaft-walk circuit types spawn with their own
     * stats. CIRCUIT_TP_BEACON also spawns, with common stats, and CIRCUIT_MINESHAFT_FLEE gets no
     * spawn rules.
     */
    val CIRCUIT_STALK = register("circuit_stalk", ::CircuitStalkEntity, spawns = true) { CircuitStalkEntity.createAttributes() }
    val CIRCUIT_STARE = register("circuit_stare", ::CircuitStareEntity, spawns = true) { CircuitStareEntity.createAttributes() }
    val CIRCUIT_MINESHAFT_STARE = register("circuit_mineshaft_stare", ::CircuitMineshaftStareEntity, spawns = true) { CircuitMineshaftStareEntity.createAttributes() }
    val CIRCUIT_MINESHAFT_WALK = register("circuit_mineshaft_walk", ::CircuitMineshaftWalkEntity, spawns = true) { CircuitMineshaftWalkEntity.createAttributes() }
    val CIRCUIT_MINESHAFT_FLEE = register("circuit_mineshaft_flee", ::CircuitMineshaftFleeEntity)
    val CIRCUIT_TP_BEACON = register("circuit_tp_beacon", ::CircuitTpBeaconEntity, spawns = true)

    /**
     * SILUET_STARE is the only siluet type given spawn rules.
     */
    val SILUET = register("siluet", ::SiluetEntity) { SiluetEntity.createAttributes() }
    val SILUET_STARE = register("siluet_stare", ::SiluetStareEntity, spawns = true) { SiluetStareEntity.createAttributes() }
    val SILUET_CHASE = register("siluet_chase", ::SiluetChaseEntity) { SiluetChaseEntity.createAttributes() }
    val HE = register("he", ::HeEntity) { HeEntity.createAttributes() }

    /**
     * All the misc types use commonAttrs(); BAN is the only one of them without spawn rules.
     */
    val BAN = register("ban", ::BanEntity)
    val CORRUPTION = register("corruption", ::CorruptionEntity, spawns = true)
    val RANDOM_STRUCTURE = register("random_structure", ::RandomStructureEntity, spawns = true)
    val CHUNK_REMOVER = register("chunk_remover", ::ChunkRemoverEntity, spawns = true)
    val ENTITY_SPAWNER = register("entity_spawner", ::EntitySpawnerEntity, spawns = true)

    /**
     * Every type in this group brings its own stats and gets no spawn rules.
     */
    val CURVED = register("curved", ::CurvedEntity) { CurvedEntity.createAttributes() }
    /**
     * The id "follow" registers NoTextureEntity, whose class name differs from the id.
     */
    val FOLLOW = register("follow", ::NoTextureEntity) { NoTextureEntity.createAttributes() }
    val HETZER = register("hetzer", ::HetzerEntity) { HetzerEntity.createAttributes() }
    val PHANTOM_PLAYER = register("phantom_player", ::PhantomPlayerEntity) { PhantomPlayerEntity.createAttributes() }
    val THE_OBLITERATION = register("the_obliteration", ::TheObliterationEntity) { TheObliterationEntity.createAttributes() }
    /**
     * MAZE_CHASER takes its stats from NothingiswatchingchaseEntity.createAttributes, so a change
     * there also changes this type.
     */
    val MAZE_CHASER = register("maze_chaser", ::MazeChaserEntity) { NothingiswatchingchaseEntity.createAttributes() }
    val MAZE_SHADOWS = register("maze_shadows", ::MazeShadowsEntity) { MazeShadowsEntity.createAttributes() }

    /**
     * Neither nothing-is-watching type gets spawn rules.
     */
    val NOTHING_IS_WATCHING = register("nothing_is_watching", ::NothingiswatchingEntity) { NothingiswatchingEntity.createAttributes() }
    val NOTHING_IS_WATCHING_CHASE = register("nothing_is_watching_chase", ::NothingiswatchingchaseEntity) { NothingiswatchingchaseEntity.createAttributes() }

    /**
     * THE_BROKEN_END_STALK is the only type here with spawn rules; all three bring their own
     * stats.
     */
    val THE_BROKEN_END = register("the_broken_end", ::TheBrokenEndEntity) { TheBrokenEndEntity.createAttributes() }
    val THE_BROKEN_END_STALK = register("the_broken_end_stalk", ::TheBrokenEndStalkkEntity, spawns = true) { TheBrokenEndStalkkEntity.createAttributes() }
    val THE_BROKEN_END_OVERHAUL_STALK = register("the_broken_end_overhaul_stalk", ::TheBrokenEndOverhaulStalkEntity) { TheBrokenEndOverhaulStalkEntity.createAttributes() }

    /**
     * Without [attributes] the type gets the common ones; [spawns] adds the usual monster spawn
     * rules, for the entities that appear on their own.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Entity> register(
        id: String,
        factory: EntityType.EntityFactory<T>,
        spawns: Boolean = false,
        attributes: (() -> AttributeSupplier.Builder)? = null
    ) = TBSRegistrar.entity(id, factory).basic()
        .run { if (attributes != null) attrs { attributes().build() } else commonAttrs() }
        .run { if (spawns) basicSpawns() else this }
        .register() as DeferredHolder<EntityType<*>, EntityType<out Entity>>
}
