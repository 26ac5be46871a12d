/*
 * Registers through TBSRegistrar the synced-entity-data serializer that lets entities carry a
 * CircuitState to clients. The enum codec writes the constant's ordinal, so client and server need
 * the same constant order.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.entity.circuit.CircuitState

import net.minecraft.network.syncher.EntityDataSerializer
import net.neoforged.neoforge.network.codec.NeoForgeStreamCodecs

object TBSSerializers {
    val CIRCUIT_STATE: EntityDataSerializer<CircuitState> =
        TBSRegistrar.entityDataSerializer(
            "circuit_state",
            EntityDataSerializer.forValueType(NeoForgeStreamCodecs.enumCodec(CircuitState::class.java))
        )
}
