package dev.zalrirex.thebrokenscript.api.registry

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.core.Registry
import net.minecraft.core.particles.ParticleType
import net.minecraft.core.particles.SimpleParticleType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.nbt.Tag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceKey
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.effect.MobEffect
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.flag.FeatureFlagSet
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.DoubleHighBlockItem
import net.minecraft.world.item.Item
import net.minecraft.world.item.JukeboxSong
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.attachment.AttachmentType
import net.neoforged.neoforge.common.util.INBTSerializable
import net.neoforged.neoforge.registries.DeferredHolder
import net.neoforged.neoforge.registries.DeferredRegister
import net.neoforged.neoforge.registries.NeoForgeRegistries

/**
 * Collects one DeferredRegister per registry under modId; nothing reaches the game until setup()
 * attaches them to a bus.
 */
open class RegistryWrapper(private var modId: String) {
    /**
     * Must stay declared above every deferred(...) field, because initializers run top to bottom
     * and each one adds to this list.
     */
    private val registries: MutableList<DeferredRegister<*>> = mutableListOf()
    /**
     * Every item from item(), blockItem() and doubleBlockItem(), in registration order.
     */
    private val allItems: MutableList<DeferredHolder<Item, out Item>> = mutableListOf()

    private val events: DeferredRegister<BaseEvent> = deferred(TBSRegistries.EVENT_REGISTRY)
    private val chatResponses: DeferredRegister<ChatResponse> = deferred(TBSRegistries.CHAT_RESPONSE_REGISTRY)

    private val menuTypes = deferred(BuiltInRegistries.MENU)
    private val dataAttachments = deferred(NeoForgeRegistries.ATTACHMENT_TYPES)
    private val soundEvents = deferred(BuiltInRegistries.SOUND_EVENT)
    private val jukeboxSongs = deferred(Registries.JUKEBOX_SONG)

    private val blocks = deferred(BuiltInRegistries.BLOCK)
    private val blockEntities = deferred(BuiltInRegistries.BLOCK_ENTITY_TYPE)
    private val items = deferred(BuiltInRegistries.ITEM)

    private val creativeTabs = deferred(BuiltInRegistries.CREATIVE_MODE_TAB)
    private val entityTypes = deferred(BuiltInRegistries.ENTITY_TYPE)

    private val mobEffects = deferred(BuiltInRegistries.MOB_EFFECT)

    private val particleTypes = deferred(BuiltInRegistries.PARTICLE_TYPE)

    // Each created register is remembered so setup() can attach it to the mod bus
    private fun <T> deferred(registry: Registry<T>) =
        DeferredRegister.create(registry, modId).also { registries.add(it) }

    private fun <T> deferred(key: ResourceKey<Registry<T>>) =
        DeferredRegister.create(key, modId).also { registries.add(it) }

    fun <T : BaseEvent> event(id: String, ctor: () -> T) =
        events.register(id) { ctor() }

    fun <T : ChatResponse> chatResponse(id: String, ctor: () -> T) =
        chatResponses.register(id) { ctor() }

    /**
     * An empty flag set means the menu is not gated behind any feature flag.
     */
    fun <T : AbstractContainerMenu> menu(id: String, ctor: (Int, Inventory) -> T) =
        menuTypes.register(id) { MenuType(ctor, FeatureFlagSet.of()) }

    // Client-side menus are created without extra data, so the buffer is always null here
    fun <T : AbstractContainerMenu> menu(id: String, ctor: (Int, Inventory, FriendlyByteBuf?) -> T) =
        menuTypes.register(id) { MenuType({id, inv -> ctor(id, inv, null)}, FeatureFlagSet.of()) }

    /**
     * copyOnDeath keeps the attachment's data when a player respawns.
     */
    fun <S : Tag, T : INBTSerializable<S>> livingAttachment(id: String, ctor: () -> T) =
        dataAttachments.register(id) {
            AttachmentType.serializable(ctor)
                .copyOnDeath().build()
        }

    fun sound(id: String) = soundEvents.register(id) {
        SoundEvent.createVariableRangeEvent(TBSConstants.id(id))
    }

    /**
     * The description key is "subtitles.<id>", built from the song id rather than the sound's id.
     */
    fun song(id: String, sound: DeferredHolder<SoundEvent, SoundEvent>, lengthSecs: Float) =
        jukeboxSongs.register(id) { JukeboxSong(sound.delegate, Component.translatable("subtitles.$id"), lengthSecs, 16) }

    fun <T : Block> block(id: String, ctor: () -> T) =
        blocks.register(id) { ctor() }

    /**
     * block.get() runs only inside the supplier, after blocks are registered, so the holder need
     * not be resolved when this is called.
     */
    fun <T : BlockEntity> blockEntity(
        name: String,
        block: DeferredHolder<Block, out Block>,
        supplier: BlockEntityType.BlockEntitySupplier<T>
    ) = blockEntities.register(name) { BlockEntityType.Builder.of(supplier, block.get()).build(null) }

    fun <T : Item> item(id: String, ctor: () -> T) =
        items.register(id) { ctor() }.also { allItems.add(it) }

    fun item(id: String, props: Item.Properties) =
        items.register(id) { Item(props) }.also { allItems.add(it) }

    /**
     * The item takes the block's path as its id, so calling both blockItem and doubleBlockItem on
     * one block gives a duplicate name, which DeferredRegister rejects.
     */
    fun blockItem(block: DeferredHolder<Block, out Block>) =
        items.register(block.id.path) { BlockItem(block.get(), Item.Properties()) }.also { allItems.add(it) }

    fun doubleBlockItem(block: DeferredHolder<Block, out Block>) =
        items.register(block.id.path) { DoubleHighBlockItem(block.get(), Item.Properties()) }.also { allItems.add(it) }

    fun creativeTab(id: String, tab: () -> CreativeModeTab) =
        creativeTabs.register(id) { tab() }

    fun tab(id: String) = PreConfiguredCreativeTabBuilder(id, this)

    fun <T: Entity> entity(id: String, entityTypeBuilder: EntityType.Builder<T>) =
        entityTypes.register(id) { entityTypeBuilder.build(id) }

    fun <T : MobEffect> effect(id: String, ctor: () -> T): DeferredHolder<MobEffect, MobEffect> =
        mobEffects.register(id) { ctor() }

    /**
     * Returns the live list, so later item registrations show up in it.
     */
    fun getAllItemHolders() = allItems

    fun simpleParticle(id: String, overrideLimiter: Boolean) =
        particleTypes.register(id) { SimpleParticleType(overrideLimiter) }

    /**
     * Call once, on the mod bus, before registration runs; a DeferredRegister cannot be registered
     * twice.
     */
    fun setup(bus: IEventBus) {
        registries.forEach { register ->
            TheBrokenScript.LOGGER.info("Registering ${register.entries.size} entries of to registry ${register.registryName}")
            register.register(bus)
        }
    }
}
