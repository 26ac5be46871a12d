package dev.zalrirex.thebrokenscript

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.queue.WorkQueue
import dev.zalrirex.thebrokenscript.api.registry.TBSRegistries
import dev.zalrirex.thebrokenscript.command.dev.DevCommands
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import dev.zalrirex.thebrokenscript.registry.TBSBlockEntities
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSChatResponses
import dev.zalrirex.thebrokenscript.registry.TBSCreativeTabs
import dev.zalrirex.thebrokenscript.registry.TBSDataAttachments
import dev.zalrirex.thebrokenscript.registry.TBSEffects
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSEvents
import dev.zalrirex.thebrokenscript.registry.TBSItems
import dev.zalrirex.thebrokenscript.registry.TBSMenus
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.registry.TBSRegistrar
import dev.zalrirex.thebrokenscript.registry.TBSSerializers
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.Commands
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.ModLoadingContext
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.fml.common.Mod
import net.neoforged.fml.util.thread.SidedThreadGroups
import net.neoforged.neoforge.event.ServerChatEvent
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.event.RegisterCommandsEvent
import net.neoforged.neoforge.event.tick.ServerTickEvent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Mod(TBSConstants.MOD_ID)
@EventBusSubscriber(bus = EventBusSubscriber.Bus.GAME)
object TheBrokenScript {
    val LOGGER: Logger = LoggerFactory.getLogger(TBSConstants.MOD_ID)

    /**
     * Work handed in on the server thread; calls from other threads are ignored by the queue.
     */
    private val serverWork = WorkQueue(SidedThreadGroups.SERVER)

    init {
        val container = ModLoadingContext.get().activeContainer
        TBSConfigs.register(container)
        // Loads each registry object, so its entries are declared before setup hands them on.
        TBSDataAttachments
        TBSSounds
        TBSEntities
        TBSBlocks
        TBSBlockEntities
        TBSItems
        TBSCreativeTabs
        TBSEffects
        TBSMenus
        TBSParticleTypes
        TBSSerializers
        TBSEvents
        TBSChatResponses
        TBSRegistrar.setup(container.eventBus)
    }

    /**
     * Runs [action] on the server thread after [ticks] server ticks; 0 and 1 both mean the next tick.
     */
    fun queueServerWork(ticks: Int, action: () -> Unit) = serverWork.add(ticks, action)

    @SubscribeEvent
    fun serverTick(event: ServerTickEvent.Post) {
        serverWork.tick()
    }

    /**
     * Hands the game's finalize-spawn event, also fired for spawns by command, to the entities that
     * take it.
     */
    @SubscribeEvent
    fun finalizeSpawn(event: FinalizeSpawnEvent) {
        (event.entity as? FinalizedSpawn)?.callFinalizeSpawn(event)
    }

    /**
     * Hands each chat message to every chat response it triggers.
     */
    @SubscribeEvent
    fun onChat(event: ServerChatEvent) {
        for (response in TBSRegistries.CHAT_RESPONSE_REGISTRY) {
            if (response.check(event.rawText)) response.execute(event.player.level(), event.player)
        }
    }

    /**
     * The mod's commands, under /tbs.
     */
    @SubscribeEvent
    fun registerCommands(event: RegisterCommandsEvent) {
        val root = Commands.literal("tbs")
        with(DevCommands) { CommandDSL(root).addDevCommands() }
        event.dispatcher.register(root)
    }
}
