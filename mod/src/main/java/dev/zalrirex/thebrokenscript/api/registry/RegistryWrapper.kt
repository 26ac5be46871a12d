/*
 * Collects the mod's registrations into one object. Each private deferred helper creates a
 * DeferredRegister for modId and records it in registries. The public methods queue suppliers into
 * those registers and return holders that resolve once the game fires its registry events. Entity
 * attributes and spawn placements are not registry entries, so they are kept in two maps and
 * applied by listeners when their own events come. setup hands every register and both listeners
 * to the mod event bus, so it has to be called after construction and before the registry events
 * fire.
 */
package dev.zalrirex.thebrokenscript.api.registry

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.entity.SpawnConditions
import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.Util
import net.minecraft.core.Registry
import net.minecraft.core.particles.ParticleType
import net.minecraft.core.particles.SimpleParticleType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.nbt.Tag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.syncher.EntityDataSerializer
import net.minecraft.resources.ResourceKey
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.effect.MobEffect
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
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
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent
import net.neoforged.neoforge.registries.DeferredHolder
import net.neoforged.neoforge.registries.DeferredRegister
import net.neoforged.neoforge.registries.NeoForgeRegistries

open class RegistryWrapper
constructor(private var modId: String)
/**
 * Create a new registry wrapper with the given mod id.
 * Remember to call [setup] after this.
 *
 * @param modId The associated mod id.
 */
{
    // Must stay declared above every deferred(...) property. Kotlin runs property initialisers top
    // to bottom and deferred adds to this set, so a register created before it would meet an
    // uninitialised field. Being a set, it gives setup each register once.
    private val registries: MutableSet<DeferredRegister<*>> = mutableSetOf()
    // Holds every holder made by item, blockItem and doubleBlockItem, in call order.
    // getAllItemHolders hands out this same list rather than a copy, so items added later appear
    // in it too.
    private val allItems = mutableListOf<DeferredHolder<Item, out Item>>()
    // Keyed by holder, so a second entityAttrs call for the same entity keeps only the last
    // supplier. A supplier is invoked only inside registerEntityAttributes.
    private val entityAttributes:
            MutableMap<DeferredHolder<EntityType<*>, EntityType<out Entity>>, () -> AttributeSupplier> =
        mutableMapOf()
    // Read by registerSpawnPlacements. As with the attributes, a second entitySpawns call for the
    // same holder replaces the first.
    private val spawnConditions: MutableMap<DeferredHolder<EntityType<*>, EntityType<out Entity>>, SpawnConditions> =
        mutableMapOf()

    // Both overloads create the register under modId and record it for setup. The caller picks the
    // one that matches what it holds: the registry object or only its key.
    private fun <T : Any> deferred(registry: Registry<T>): DeferredRegister<T> =
        DeferredRegister.create(registry, modId).also { registries.add(it) }

    private fun <T : Any> deferred(key: ResourceKey<Registry<T>>): DeferredRegister<T> =
        DeferredRegister.create(key, modId).also { registries.add(it) }

    private val events = deferred(TBSRegistries.EVENT_REGISTRY)

    // The constructor is stored, not called. DeferredRegister runs it when the event registry
    // fires, so reading the holder's value before then fails.
    fun <T: BaseEvent> event(id: String, ctor: () -> T): DeferredHolder<BaseEvent, T> = events.register(id, ctor)

    private val chatResponses = deferred(TBSRegistries.CHAT_RESPONSE_REGISTRY)

    fun <T : ChatResponse> chatResponse(id: String, ctor: () -> T): DeferredHolder<ChatResponse, T> =
        chatResponses.register(id, ctor)

    private val menuTypes = deferred(BuiltInRegistries.MENU)

    //TODO: In future implement the extraData overloads
    fun <T : AbstractContainerMenu> menu(id: String, ctor: (Int, Inventory) -> T): DeferredHolder<MenuType<*>, MenuType<T>> =
        menuTypes.register(id) { MenuType(ctor, FeatureFlagSet.of()) }

    // The extra-data constructor always receives null here, because the wrapping lambda has only
    // the container id and the inventory to pass on.
    fun <T : AbstractContainerMenu> menu(id: String, ctor: (Int, Inventory, FriendlyByteBuf?) -> T): DeferredHolder<MenuType<*>, MenuType<T>> =
        menuTypes.register(id) { MenuType({ id, inv -> ctor(id, inv, null) } , FeatureFlagSet.of()) }

    private val dataAttachments = deferred(NeoForgeRegistries.ATTACHMENT_TYPES)

    // Only valid for living entities
    fun <S : Tag, T : INBTSerializable<S>> livingAttachment(id: String, ctor: () -> T): DeferredHolder<AttachmentType<*>, AttachmentType<T>> =
        dataAttachments.register(id) { AttachmentType.serializable { ctor() }.copyOnDeath().build() }

    private val soundEvents = deferred(BuiltInRegistries.SOUND_EVENT)

    // The sound's own location is built with TBSConstants.id from the same id, apart from modId. A
    // variable-range event's audible distance scales with the volume it is played at.
    fun sound(id: String): DeferredHolder<SoundEvent, SoundEvent> =
        soundEvents.register(id) { SoundEvent.createVariableRangeEvent(TBSConstants.id(id)) }

    // Takes the sound holder itself, so the song can be defined before the sound resolves. For
    // example, id "x" gives the description key jukebox_song.<namespace>.x, because
    // makeDescriptionId joins the prefix, namespace and path with dots. The 15 is the comparator
    // output.
    fun song(id: String, sound: DeferredHolder<SoundEvent, SoundEvent>, lengthSecs: Float):
            DeferredHolder<JukeboxSong, JukeboxSong> =
        jukeboxSongs.register(id) {
            JukeboxSong(
                sound,
                Component.translatable(Util.makeDescriptionId("jukebox_song", TBSConstants.id(id))),
                lengthSecs,
                15
            )
        }

    // Declared below song, which still works: song only runs after construction, when every
    // initialiser has finished.
    private val jukeboxSongs = deferred(Registries.JUKEBOX_SONG)

    private val blocks = deferred(BuiltInRegistries.BLOCK)

    fun <T: Block> block(id: String, ctor: () -> T): DeferredHolder<Block, T> = blocks.register(id, ctor)

    private val blockEntities = deferred(BuiltInRegistries.BLOCK_ENTITY_TYPE)

    fun <T : BlockEntity> blockEntity(
        name: String,
        block: DeferredHolder<Block, out Block>,
        supplier: BlockEntityType.BlockEntitySupplier<T>
    ): DeferredHolder<BlockEntityType<*>, BlockEntityType<T>> =
        blockEntities.register(name) {
            // block.get() runs only when the block entity registry fires, so the block has to be
            // registered by then. The data-fixer type is passed as null.
            BlockEntityType.Builder.of(supplier, block.get()).build(null)
        }

    private val items = deferred(BuiltInRegistries.ITEM)

    // Each item overload also appends its holder to allItems, so the list follows call order.
    fun <T: Item> item(id: String, ctor: () -> T): DeferredHolder<Item, T> {
        return items
            .register(id, ctor)
            .also(allItems::add)
    }

    // The same props instance is captured and used when the registry calls the supplier.
    fun item(id: String, props: Item.Properties): DeferredHolder<Item, Item> {
        return items
            .register(id) { Item(props) }
            .also(allItems::add)
    }

    // The item takes the block's path as its id, so calling both blockItem and doubleBlockItem for
    // one block would register the same id twice. As with block entities, block.get() waits until
    // registration.
    fun blockItem(block: DeferredHolder<Block, out Block>): DeferredHolder<Item, BlockItem> =
        items.register(block.id.path) { BlockItem(block.get(), Item.Properties()) }.also { allItems.add(it) }

    fun doubleBlockItem(block: DeferredHolder<Block, out Block>): DeferredHolder<Item, DoubleHighBlockItem> =
        items.register(block.id.path) { DoubleHighBlockItem(block.get(), Item.Properties()) }.also { allItems.add(it) }


    /**
     * get full list of items registered in this namespace
     * good for the creative tab
     */
    fun getAllItemHolders(): List<DeferredHolder<Item, out Item>> = allItems

    private val creativeTabs = deferred(BuiltInRegistries.CREATIVE_MODE_TAB)

    fun creativeTab(id: String, tab: () -> CreativeModeTab): DeferredHolder<CreativeModeTab, CreativeModeTab> =
        creativeTabs.register(id, tab)

    fun tab(id: String): PreConfiguredCreativeTabBuilder = PreConfiguredCreativeTabBuilder(id, this)

    private val entityTypes = deferred(BuiltInRegistries.ENTITY_TYPE)

    // The builder is built only when the registry fires, with id handed to build.
    fun <T : Entity> manualEntity(id: String, entityTypeBuilder: EntityType.Builder<T>): DeferredHolder<EntityType<*>, EntityType<T>> =
        entityTypes.register(id) { entityTypeBuilder.build(id) }

    // Returns an EntityBuilder tied to this wrapper. The category is MONSTER unless another is
    // given.
    fun <T : Entity> entity(id: String, factory: EntityType.EntityFactory<T>, category: MobCategory = MobCategory.MONSTER): EntityBuilder<T> =
        EntityBuilder(id, factory, category, this)

    fun entityAttrs(holder: DeferredHolder<EntityType<*>, EntityType<out Entity>>, attrs: () -> AttributeSupplier) =
        this.entityAttributes.put(holder, attrs)

    fun entitySpawns(holder: DeferredHolder<EntityType<*>, EntityType<out Entity>>, conditions: SpawnConditions) =
        this.spawnConditions.put(holder, conditions)

    private val mobEffects = deferred(BuiltInRegistries.MOB_EFFECT)

    fun <T : MobEffect> effect(id: String, ctor: () -> T): DeferredHolder<MobEffect, MobEffect> =
        mobEffects.register(id, ctor)

    private val particleTypes = deferred(BuiltInRegistries.PARTICLE_TYPE)

    fun simpleParticle(id: String, overrideLimiter: Boolean): DeferredHolder<ParticleType<*>, SimpleParticleType> =
        particleTypes.register(id) { SimpleParticleType(overrideLimiter) }

    private val entityDataSerializers = deferred(NeoForgeRegistries.ENTITY_DATA_SERIALIZERS)

    // Returns the serializer object itself rather than a holder, so it can be used at once to
    // define entity data. The registry supplier hands back that same instance.
    fun<T> entityDataSerializer(id: String, serializer: EntityDataSerializer<T>): EntityDataSerializer<T> {
        entityDataSerializers.register(id) { serializer }
        return serializer
    }

    // Runs on EntityAttributeCreationEvent, once the entity types exist. Each stored supplier is
    // invoked here, so the attribute set is only built at that point.
    private fun registerEntityAttributes(event: EntityAttributeCreationEvent) {
        for ((k, v) in entityAttributes) {
            val type = k.get() as? EntityType<out LivingEntity>
            if (type != null) {
                event.put(type, v())
            }
        }
    }

    // Registers each placement with REPLACE, so it overrides any placement the type already had.
    private fun registerSpawnPlacements(event: RegisterSpawnPlacementsEvent) {
        for ((k, v) in spawnConditions) {
            val type = k.get()
            if (type != null) {
                event.register(
                    type,
                    v.placementType,
                    v.heightmap,
                    v.predicate(),
                    RegisterSpawnPlacementsEvent.Operation.REPLACE
                )
            }
        }
    }

    // The logged count covers only the entries queued so far. register(bus) hooks each register to
    // the bus so that its entries are added when the registry events fire.
    fun setup(bus: IEventBus) {
        for (register in registries) {
            TheBrokenScript.LOGGER.info("Registering ${register.entries.size} entries of to registry ${register.registryName}")
            register.register(bus)
        }

        // Each listener's event type is taken from the parameter of the referenced method.
        bus.addListener(this::registerEntityAttributes)
        bus.addListener(this::registerSpawnPlacements)
    }

}
