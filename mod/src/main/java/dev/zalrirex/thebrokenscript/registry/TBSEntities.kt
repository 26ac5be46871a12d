package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.entity.DeceiverEntity
import dev.zalrirex.thebrokenscript.entity.FalseVillagerEntity
import dev.zalrirex.thebrokenscript.entity.FarawayEntity
import dev.zalrirex.thebrokenscript.entity.HerobrineEntity
import dev.zalrirex.thebrokenscript.entity.StareEntity
import dev.zalrirex.thebrokenscript.entity.SubAnomaly1Entity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitDisguisedAsCreeperEntity
import dev.zalrirex.thebrokenscript.entity.circuit.NewCircuitEntity
import dev.zalrirex.thebrokenscript.entity.circuit.PigCircuitEntity
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import dev.zalrirex.thebrokenscript.entity.misc.BanEntity
import dev.zalrirex.thebrokenscript.entity.misc.ChunkRemoverEntity
import dev.zalrirex.thebrokenscript.entity.misc.CorruptionEntity
import dev.zalrirex.thebrokenscript.entity.misc.RandomStructureEntity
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
    val FARAWAY = register("faraway", ::FarawayEntity, spawns = true) { FarawayEntity.createAttributes() }
    val HEROBRINE = register("herobrine", ::HerobrineEntity, spawns = true) { HerobrineEntity.createAttributes() }
    val STARE = register("stare", ::StareEntity, spawns = true)
    val SUB_ANOMALY_1 = register("sub_anomaly_1", ::SubAnomaly1Entity, spawns = true) { SubAnomaly1Entity.createAttributes() }
    val DECEIVER = register("deceiver", ::DeceiverEntity) { DeceiverEntity.createAttributes() }
    val FALSE_VILLAGER = register("false_villager", ::FalseVillagerEntity) { FalseVillagerEntity.createAttributes() }

    val INTEGRITY = register("integrity", ::IntegrityEntity) { IntegrityEntity.createAttributes() }

    val NULL_ENDGAME = register("null_endgame", ::NullEndgameEntity) { NullEndgameEntity.createAttributes() }
    val NULL_FLYING = register("null_flying", ::NullFlyingEntity) { NullFlyingEntity.createAttributes() }
    val NULL_IS_HERE = register("null_is_here", ::NullIsHereEntity) { NullIsHereEntity.createAttributes() }
    val NULL_MINING = register("null_mining", ::NullMiningEntity) { NullMiningEntity.createAttributes() }
    val NULL_SCARE = register("null_scare", ::NullScareEntity, spawns = true) { NullScareEntity.createAttributes() }
    val NULL_CHASE = register("null_chase", ::NullChaseEntity) { NullChaseEntity.createAttributes() }
    val NULL_WATCHING = register("null_watching", ::NullWatchingEntity) { NullWatchingEntity.createAttributes() }
    val NULL_INVADE_BASE = register("null_invade_base", ::NullInvadeBaseEntity) { NullInvadeBaseEntity.createAttributes() }
    val NULL_UNBEATABLE_BOSSFIGHT = register("null_unbeatable_bossfight", ::NullUnbeatableBossfightEntity) { NullUnbeatableBossfightEntity.createAttributes() }
    val XXRAM2DIE = register("xxram2die", ::Xxram2dieEntity) { Xxram2dieEntity.createAttributes() }
    val NULL_TP_BEACON = register("null_tp_beacon", ::NullTpBeaconEntity, spawns = true)

    val CIRCUIT = register("circuit", ::NewCircuitEntity) { NewCircuitEntity.createAttributes() }
    val CIRCUIT_DISGUISED_AS_CREEPER = register("circuit_disguised_as_creeper", ::CircuitDisguisedAsCreeperEntity) { CircuitDisguisedAsCreeperEntity.createAttributes() }
    val PIG_CIRCUIT = register("pig_circuit", ::PigCircuitEntity)

    val SILUET = register("siluet", ::SiluetEntity) { SiluetEntity.createAttributes() }
    val SILUET_STARE = register("siluet_stare", ::SiluetStareEntity, spawns = true) { SiluetStareEntity.createAttributes() }
    val SILUET_CHASE = register("siluet_chase", ::SiluetChaseEntity) { SiluetChaseEntity.createAttributes() }
    val HE = register("he", ::HeEntity) { HeEntity.createAttributes() }

    val BAN = register("ban", ::BanEntity)
    val CORRUPTION = register("corruption", ::CorruptionEntity, spawns = true)
    val RANDOM_STRUCTURE = register("random_structure", ::RandomStructureEntity, spawns = true)
    val CHUNK_REMOVER = register("chunk_remover", ::ChunkRemoverEntity, spawns = true)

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
