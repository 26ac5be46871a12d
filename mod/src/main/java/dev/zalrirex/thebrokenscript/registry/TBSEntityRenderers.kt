package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.client.renderer.FalseVillagerRenderer
import dev.zalrirex.thebrokenscript.client.renderer.PlayerShapedRenderer
import dev.zalrirex.thebrokenscript.client.renderer.circuit.CircuitDisguisedAsCreeperRenderer
import dev.zalrirex.thebrokenscript.client.renderer.circuit.PigCircuitRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullInvadeBaseRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullUnbeatableBossfightRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullWatchingRenderer
import dev.zalrirex.thebrokenscript.entity.DeceiverEntity
import dev.zalrirex.thebrokenscript.entity.FalseVillagerEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitDisguisedAsCreeperEntity
import dev.zalrirex.thebrokenscript.entity.circuit.PigCircuitEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullChaseEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullInvadeBaseEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullUnbeatableBossfightEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullWatchingEntity
import net.minecraft.client.renderer.entity.NoopRenderer
import net.minecraft.world.entity.EntityType
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.EntityRenderersEvent

/**
 * Client-only, on the mod bus where EntityRenderersEvent.RegisterRenderers is posted. Every key
 * holds `EntityType<out Entity>`, so each is cast to its entity's type; the logic-only entities,
 * never seen, get the empty renderer.
 */
@Suppress("UNCHECKED_CAST")
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object TBSEntityRenderers {
    @SubscribeEvent
    fun registerRenderers(event: EntityRenderersEvent.RegisterRenderers) {
        event.registerEntityRenderer(TBSEntities.NULL_WATCHING.get() as EntityType<NullWatchingEntity>, ::NullWatchingRenderer)
        event.registerEntityRenderer(TBSEntities.NULL_INVADE_BASE.get() as EntityType<NullInvadeBaseEntity>, ::NullInvadeBaseRenderer)
        event.registerEntityRenderer(TBSEntities.NULL_UNBEATABLE_BOSSFIGHT.get() as EntityType<NullUnbeatableBossfightEntity>, ::NullUnbeatableBossfightRenderer)
        event.registerEntityRenderer(TBSEntities.NULL_CHASE.get() as EntityType<NullChaseEntity>) { PlayerShapedRenderer(it, "textures/entities/null.png") }
        event.registerEntityRenderer(TBSEntities.DECEIVER.get() as EntityType<DeceiverEntity>) { PlayerShapedRenderer(it, "textures/entities/steve.png") }
        event.registerEntityRenderer(TBSEntities.FALSE_VILLAGER.get() as EntityType<FalseVillagerEntity>, ::FalseVillagerRenderer)
        event.registerEntityRenderer(TBSEntities.PIG_CIRCUIT.get() as EntityType<PigCircuitEntity>, ::PigCircuitRenderer)
        event.registerEntityRenderer(TBSEntities.CIRCUIT_DISGUISED_AS_CREEPER.get() as EntityType<CircuitDisguisedAsCreeperEntity>, ::CircuitDisguisedAsCreeperRenderer)
        event.registerEntityRenderer(TBSEntities.NULL_TP_BEACON.get(), ::NoopRenderer)
        event.registerEntityRenderer(TBSEntities.CHUNK_REMOVER.get(), ::NoopRenderer)
        event.registerEntityRenderer(TBSEntities.CIRCUIT_TP_BEACON.get(), ::NoopRenderer)
        event.registerEntityRenderer(TBSEntities.ENTITY_SPAWNER.get(), ::NoopRenderer)
    }
}
