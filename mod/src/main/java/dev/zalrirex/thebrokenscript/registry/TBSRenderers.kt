/*
 * On the client, pairs each entity type named here with the renderer that draws it when
 * EntityRenderersEvent.RegisterRenderers is posted. Most types pass a renderer constructor
 * reference. Two types build PlayerShapedRenderer with a texture path, and several groups of
 * related types share one renderer class through loops. Types that are never drawn get
 * NoopRenderer. Every call goes through the private register extension, which resolves each
 * DeferredHolder and casts its EntityType to the type parameter the renderer expects.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.client.renderer.CurvedRenderer
import dev.zalrirex.thebrokenscript.client.renderer.FalseVillagerRenderer
import dev.zalrirex.thebrokenscript.client.renderer.FarawayRenderer
import dev.zalrirex.thebrokenscript.client.renderer.FollowRenderer
import dev.zalrirex.thebrokenscript.client.renderer.HeRenderer
import dev.zalrirex.thebrokenscript.client.renderer.HerobrineRenderer
import dev.zalrirex.thebrokenscript.client.renderer.HetzerRenderer
import dev.zalrirex.thebrokenscript.client.renderer.IntegrityBossfightRenderer
import dev.zalrirex.thebrokenscript.client.renderer.IntegrityRenderer
import dev.zalrirex.thebrokenscript.client.renderer.MazeChaserRenderer
import dev.zalrirex.thebrokenscript.client.renderer.MazeShadowsRenderer
import dev.zalrirex.thebrokenscript.client.renderer.MissileRenderer
import dev.zalrirex.thebrokenscript.client.renderer.NothingiswatchingRenderer
import dev.zalrirex.thebrokenscript.client.renderer.NothingiswatchingchaseRenderer
import dev.zalrirex.thebrokenscript.client.renderer.PhantomPlayerRenderer
import dev.zalrirex.thebrokenscript.client.renderer.PlayerShapedRenderer
import dev.zalrirex.thebrokenscript.client.renderer.SiluetRenderer
import dev.zalrirex.thebrokenscript.client.renderer.StareRenderer
import dev.zalrirex.thebrokenscript.client.renderer.SubAnomaly1Renderer
import dev.zalrirex.thebrokenscript.client.renderer.TheBrokenEndRenderer
import dev.zalrirex.thebrokenscript.client.renderer.TheObliterationRenderer
import dev.zalrirex.thebrokenscript.client.renderer.Xxram2dieRenderer
import dev.zalrirex.thebrokenscript.client.renderer.circuit.CircuitDisguisedAsCreeperRenderer
import dev.zalrirex.thebrokenscript.client.renderer.circuit.CircuitRenderer
import dev.zalrirex.thebrokenscript.client.renderer.circuit.CircuitSurfaceRenderer
import dev.zalrirex.thebrokenscript.client.renderer.circuit.PigCircuitRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullEndgameRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullFlyingRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullInvadeBaseRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullIsHereRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullMiningRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullScareRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullUnbeatableBossfightRenderer
import dev.zalrirex.thebrokenscript.client.renderer.entnull.NullWatchingRenderer
import dev.zalrirex.thebrokenscript.entity.DeceiverEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullChaseEntity
import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.client.renderer.entity.NoopRenderer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.EntityRenderersEvent
import net.neoforged.neoforge.registries.DeferredHolder

/**
 * Client-only, on the mod bus where EntityRenderersEvent.RegisterRenderers is posted. Every entity
 * type needs a renderer, or the client fails as soon as one is near.
 */
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object TBSRenderers {
    /**
     * Runs once when the mod bus posts the event. Each register call resolves its holder with
     * get(), so every entity type used here must already be registered by then.
     */
    @SubscribeEvent
    fun registerRenderers(event: EntityRenderersEvent.RegisterRenderers) {
        // A constructor reference works as the factory because each renderer class takes the
        // EntityRendererProvider.Context as its single argument.
        event.register(TBSEntities.FARAWAY, ::FarawayRenderer)
        event.register(TBSEntities.HEROBRINE, ::HerobrineRenderer)
        event.register(TBSEntities.STARE, ::StareRenderer)
        event.register(TBSEntities.SUB_ANOMALY_1, ::SubAnomaly1Renderer)
        event.register(TBSEntities.INTEGRITY, ::IntegrityRenderer)
        event.register(TBSEntities.NULL_ENDGAME, ::NullEndgameRenderer)
        event.register(TBSEntities.NULL_FLYING, ::NullFlyingRenderer)
        event.register(TBSEntities.NULL_IS_HERE, ::NullIsHereRenderer)
        event.register(TBSEntities.NULL_MINING, ::NullMiningRenderer)
        event.register(TBSEntities.NULL_SCARE, ::NullScareRenderer)
        event.register(TBSEntities.NULL_WATCHING, ::NullWatchingRenderer)
        event.register(TBSEntities.NULL_INVADE_BASE, ::NullInvadeBaseRenderer)
        event.register(TBSEntities.NULL_UNBEATABLE_BOSSFIGHT, ::NullUnbeatableBossfightRenderer)
        // The type argument is written out because the holder only says EntityType<out Entity>,
        // and PlayerShapedRenderer is shared. Fixing T here makes the renderer draw
        // NullChaseEntity with this texture path.
        event.register(TBSEntities.NULL_CHASE) { PlayerShapedRenderer<NullChaseEntity>(it, "textures/entities/null.png") }
        event.register(TBSEntities.XXRAM2DIE, ::Xxram2dieRenderer)
        // This is the same shared renderer as NULL_CHASE, with DeceiverEntity as T and a different
        // texture. Only the path string tells the two apart.
        event.register(TBSEntities.DECEIVER) { PlayerShapedRenderer<DeceiverEntity>(it, "textures/entities/steve.png") }
        event.register(TBSEntities.FALSE_VILLAGER, ::FalseVillagerRenderer)
        event.register(TBSEntities.PIG_CIRCUIT, ::PigCircuitRenderer)
        event.register(TBSEntities.CIRCUIT_DISGUISED_AS_CREEPER, ::CircuitDisguisedAsCreeperRenderer)
        // The base CIRCUIT type uses CircuitSurfaceRenderer, not the CircuitRenderer that the
        // variants in the loop below share.
        event.register(TBSEntities.CIRCUIT, ::CircuitSurfaceRenderer)
        // Five circuit variants share one CircuitRenderer class, and each gets its own instance
        // from the factory. A new variant needs adding to this list.
        for (type in listOf(TBSEntities.CIRCUIT_STALK, TBSEntities.CIRCUIT_STARE, TBSEntities.CIRCUIT_MINESHAFT_STARE,
                TBSEntities.CIRCUIT_MINESHAFT_WALK, TBSEntities.CIRCUIT_MINESHAFT_FLEE)) {
            event.register(type, ::CircuitRenderer)
        }
        // The three Siluet types share SiluetRenderer, so they are drawn the same way while acting
        // differently.
        for (type in listOf(TBSEntities.SILUET, TBSEntities.SILUET_STARE, TBSEntities.SILUET_CHASE)) {
            event.register(type, ::SiluetRenderer)
        }
        event.register(TBSEntities.HE, ::HeRenderer)
        event.register(TBSEntities.INTEGRITY_BOSSFIGHT, ::IntegrityBossfightRenderer)
        event.register(TBSEntities.MISSILE, ::MissileRenderer)
        event.register(TBSEntities.CURVED, ::CurvedRenderer)
        event.register(TBSEntities.FOLLOW, ::FollowRenderer)
        event.register(TBSEntities.HETZER, ::HetzerRenderer)
        event.register(TBSEntities.PHANTOM_PLAYER, ::PhantomPlayerRenderer)
        // THE_OBLITERATION, the maze types and the watching types that follow each have their own
        // renderer class, unlike the grouped types.
        event.register(TBSEntities.THE_OBLITERATION, ::TheObliterationRenderer)
        event.register(TBSEntities.MAZE_CHASER, ::MazeChaserRenderer)
        event.register(TBSEntities.MAZE_SHADOWS, ::MazeShadowsRenderer)
        // The watching form and its chase form have separate renderer classes, so they can look
        // different even though their names are related.
        event.register(TBSEntities.NOTHING_IS_WATCHING, ::NothingiswatchingRenderer)
        event.register(TBSEntities.NOTHING_IS_WATCHING_CHASE, ::NothingiswatchingchaseRenderer)
        // All three forms of the broken end share TheBrokenEndRenderer, including the overhaul
        // stalk variant.
        for (type in listOf(TBSEntities.THE_BROKEN_END, TBSEntities.THE_BROKEN_END_STALK, TBSEntities.THE_BROKEN_END_OVERHAUL_STALK)) {
            event.register(type, ::TheBrokenEndRenderer)
        }

        // Entities that are never seen: they act once and leave, or cancel their own spawn.
        for (type in listOf(TBSEntities.BAN, TBSEntities.CORRUPTION, TBSEntities.RANDOM_STRUCTURE,
                TBSEntities.NULL_TP_BEACON, TBSEntities.CHUNK_REMOVER, TBSEntities.CIRCUIT_TP_BEACON, TBSEntities.ENTITY_SPAWNER)) {
            // NoopRenderer draws nothing. These types still get an entry, so the client has a
            // renderer for every type it may meet.
            event.register(type, ::NoopRenderer)
        }
    }

    /**
     * Every key is typed `EntityType<out Entity>`; the renderer names the entity class it draws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Entity?> EntityRenderersEvent.RegisterRenderers.register(
        type: DeferredHolder<EntityType<*>, EntityType<out Entity>>,
        renderer: (EntityRendererProvider.Context) -> EntityRenderer<T>
    ) = registerEntityRenderer(type.get() as EntityType<T>) { renderer(it) }
}
