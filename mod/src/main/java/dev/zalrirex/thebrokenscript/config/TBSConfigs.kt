/*
 * Declares the common and client settings and wires them into NeoForge. Both specs are built when
 * the object initializes, register must attach them to the mod container, and the mod bus loading
 * event then publishes each holder into COMMON or CLIENT. Each setting is a delegated property
 * whose getter calls the config value's get on every read, so reads follow reloads but only work
 * once the file has been loaded.
 */
package dev.zalrirex.thebrokenscript.config

import kotlin.reflect.KProperty
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.fml.config.ModConfig
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.common.ModConfigSpec

/**
 * The mod's settings: thebrokenscript-common.toml and thebrokenscript-client.toml in the game's
 * config folder. Each is null until its file has been loaded.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
object TBSConfigs {
    @JvmField
    var COMMON: CommonConfig? = null

    @JvmField
    var CLIENT: ClientConfig? = null

    /**
     * The holder is constructed before build because its define calls add entries to the builder,
     * so defines made after build would not be part of the spec.
     */
    private val commonBuilder = ModConfigSpec.Builder()
    private val common = CommonConfig(commonBuilder)
    private val commonSpec = commonBuilder.build()

    private val clientBuilder = ModConfigSpec.Builder()
    private val client = ClientConfig(clientBuilder)
    private val clientSpec = clientBuilder.build()

    fun register(container: ModContainer) {
        container.registerConfig(ModConfig.Type.COMMON, commonSpec)
        container.registerConfig(ModConfig.Type.CLIENT, clientSpec)
    }

    @SubscribeEvent
    fun onLoad(event: ModConfigEvent.Loading) {
        // Matched by spec instance. Reloading is a separate event type, so these fields are set
        // only by the first load.
        when (event.config.spec) {
            commonSpec -> COMMON = common
            clientSpec -> CLIENT = client
        }
    }
}

class CommonConfig(builder: ModConfigSpec.Builder) {
    val enableCheats by builder.define("enableCheats", false)
    val removeDeepslate by builder.define("removeDeepslate", true)
    val enableVoidHoles by builder.define("enableVoidHoles", true)
    val enableChunkRemoval by builder.define("enableChunkRemoval", true)
    val disableBanning by builder.define("disableBanning", false)
    val disableMultiplayerWarning by builder.define("disableMultiplayerWarning", false)
    val disableNewMobSpawning by builder.define("disableNewMobSpawning", false)
    val disableBaseExplosion by builder.define("disableBaseExplosion", false)
    val disableRandomJumpscares by builder.define("disableRandomJumpscares", false)
    val disableSpawningEntities by builder.define("disableSpawningEntities", false)
    val disableRandomStructures by builder.define("disableRandomStructures", false)
}

class ClientConfig(builder: ModConfigSpec.Builder) {
    val enableAberration by builder.define("enableAberration", true)
    val enableMoonGlitchEffects by builder.define("enableMoonGlitchEffects", true)
}

/**
 * Lets by-delegation read a ConfigValue; thisRef and property are ignored.
 */
private operator fun <T> ModConfigSpec.ConfigValue<T>.getValue(thisRef: Any, property: KProperty<*>): T = get()
