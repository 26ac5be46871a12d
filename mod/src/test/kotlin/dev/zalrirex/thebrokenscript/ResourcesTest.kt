/*
 * Checks that every resource the mod's registries and code refer to is present on the class path.
 * It also checks that the spawn biome modifier lists exactly the entity types that have spawn
 * rules. The helpers need, data and asset each append a description of any absent item to the
 * shared missing list, and each test ends by asserting that list is empty, so one run reports
 * every gap at once. Ids come from the built-in registries filtered to the mod's namespace, from
 * reflected fields of mod singletons, and from the quoted mod ids inside JSON files, so one file
 * can lead to the next (sounds.json to .ogg files, post pipeline to program to .fsh).
 */
package dev.zalrirex.thebrokenscript

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.TBSMenuBackgrounds
import dev.zalrirex.thebrokenscript.api.misc.FileHelper
import dev.zalrirex.thebrokenscript.api.misc.FunnyChecker
import dev.zalrirex.thebrokenscript.audio.IntegrityBossMusicHandler
import dev.zalrirex.thebrokenscript.client.TBSClient
import dev.zalrirex.thebrokenscript.events.nullent.interfaces.SimpleNullMenuProvider
import dev.zalrirex.thebrokenscript.registry.TBSAdvancements
import dev.zalrirex.thebrokenscript.registry.TBSDimensions
import dev.zalrirex.thebrokenscript.registry.TBSTags
import kotlin.test.assertEquals
import net.minecraft.Util
import net.minecraft.client.Minecraft
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.locale.Language
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.ConsoleHost
import net.minecraft.tags.TagKey
import net.minecraft.world.entity.SpawnPlacementTypes
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.BlockItem
import net.minecraft.world.level.Level
import org.junit.jupiter.api.Test

/**
 * Every resource id the registries and the code name is shipped on the mod's class path, where
 * FileHelper finds it.
 */
class ResourcesTest {
    /**
     * JUnit makes a new instance for each test, so the host runs its client command once per test;
     * the menu-screen checks read lines the client logs.
     */
    private val host = ConsoleHost.get().apply { run("client") }
    /**
     * Each absent file, screen, level or language key is recorded here as text instead of failing
     * at once.
     */
    private val missing = mutableListOf<String>()

    /**
     * Only entries whose namespace is the mod's id are kept.
     */
    private fun ours(registry: Registry<*>) = registry.keySet().filter { it.namespace == TBSConstants.MOD_ID }
    /**
     * The full id (namespace:path) is recorded when FileHelper cannot find it.
     */
    private fun asset(loc: ResourceLocation) { if (!FileHelper.fileExists(loc)) missing += "$loc" }
    /**
     * The bare path is turned into a ResourceLocation by TBSConstants.id before the lookup.
     */
    private fun asset(path: String) = asset(TBSConstants.id(path))
    /** Notes [path] (under the mod's data or assets folder) if missing; gives its text, or "". */
    private fun need(path: String): String {
        // A missing file yields "", so later regex searches on it find nothing and no exception is
        // thrown.
        if (!FileHelper.fileExists(path)) missing += path
        return FileHelper.javaClass.getResource(path)?.readText() ?: ""
    }
    private fun data(path: String) = need("/data/thebrokenscript/$path")
    /**
     * Gives the path of every quoted mod id in text, e.g. "thebrokenscript:a/b" gives a/b; ids of
     * other namespaces do not match.
     */
    private fun named(text: String) = Regex("\"thebrokenscript:([^\"]+)\"").findAll(text).map { it.groupValues[1] }

    /** The values of [holder]'s fields of [type], private ones too. */
    private fun <T> fields(holder: Any, type: Class<T>) =
        holder.javaClass.declaredFields.filter { type.isAssignableFrom(it.type) }.map { it.isAccessible = true; type.cast(it.get(holder)) }

    @Test
    fun `every resource the registries and the code name is on the class path`() {
        val sounds = need("/assets/thebrokenscript/sounds.json")
        for (id in ours(BuiltInRegistries.SOUND_EVENT)) {
            // Looks up the sound's object by its key; the pattern has no whitespace between key,
            // colon and brace, so it expects compact JSON.
            val entry = Regex("\"${id.path}\":(\\{.*})").find(sounds)
            // A sound event with no entry is reported, and each sound the entry names must exist
            // as an .ogg under sounds/.
            if (entry == null) missing += "sounds.json $id" else named(entry.groupValues[1]).forEach { asset("sounds/$it.ogg") }
        }
        fields(IntegrityBossMusicHandler, ResourceLocation::class.java).forEach(::asset)

        // A particle's description JSON names its sprites, each checked as a PNG under
        // textures/particle.
        for (id in ours(BuiltInRegistries.PARTICLE_TYPE)) named(need("/assets/thebrokenscript/particles/${id.path}.json")).forEach { asset("textures/particle/$it.png") }
        // TBSClient's post pipeline, the shader program its stage names and that program's fragment source.
        for (pipeline in fields(TBSClient, ResourceLocation::class.java)) {
            // For each ResourceLocation field of TBSClient, the post pipeline file gives the
            // program ids, each program file gives its fragment shader ids.
            for (program in named(need("/assets/thebrokenscript/pinwheel/post/${pipeline.path}.json"))) {
                named(need("/assets/thebrokenscript/pinwheel/shaders/program/$program.json")).forEach { asset("pinwheel/shaders/program/$it.fsh") }
            }
        }
        ours(BuiltInRegistries.MOB_EFFECT).forEach { asset("textures/mob_effect/${it.path}.png") }
        // The menu backgrounds are held in lists, which are flattened and each element cast to
        // ResourceLocation.
        fields(TBSMenuBackgrounds, List::class.java).flatten().forEach { asset(it as ResourceLocation) }
        fields(FunnyChecker, ResourceLocation::class.java).forEach(::asset)

        // Each menu's screen, opened on the client, shows its background.
        for (id in ours(BuiltInRegistries.MENU)) {
            // Output from here on belongs to this menu's opening.
            val before = ConsoleHost.output().size
            // Opens the registered MenuType for the player on the server thread, at the player's
            // position.
            host.call { host.player().openMenu(SimpleNullMenuProvider("") { n, inv -> (BuiltInRegistries.MENU.get(id) as MenuType<*>).create(n, inv) }, host.player().blockPosition()) }
            // One tick lets the open reach the client, whose screen then logs the texture it
            // shows.
            host.tick(1)
            val shown = ConsoleHost.output().drop(before).filter { it.startsWith("client screen shows ") }
            if (shown.isEmpty()) missing += "screen of $id"
            // The texture id is the last word of each "client screen shows" line.
            shown.forEach { asset(ResourceLocation.parse(it.substringAfterLast(' '))) }
        }
        // Closes the last menu screen so later tests start from the game view.
        Minecraft.getInstance().call { Minecraft.getInstance().setScreen(null) }

        // The tags some code reads (a tag no file ships is empty).
        listOf(TBSTags.DESPAWNABLE, TagKey.create(Registries.ENTITY_TYPE, TBSConstants.id("lookable")))
            .forEach { data("tags/${it.registry().location().path}/${it.location().path}.json") }
        fields(TBSAdvancements, ResourceLocation::class.java).forEach { data("advancement/${it.path}.json") }
        for (key in fields(TBSDimensions, ResourceKey::class.java)) {
            data("dimension/${key.location().path}.json")
            // The client's sky effects are registered under the dimension's id.
            if ("\"effects\":\"${key.location()}\"" !in data("dimension_type/${key.location().path}.json")) missing += "effects of $key"
            // A dimension must also be a level the server has loaded.
            if (host.server().getLevel(key as ResourceKey<Level>) == null) missing += "level $key"
        }
        data("worldgen/biome/null_biome.json")
        // RandomStructureEntity's list and the structure events' templates.
        ("2bedrocks burn_fractal carcas cavebase clanbuildoverhaul cobledpillar cross crosses crossfly dirtpillar doortrap " +
            "fractal3 generationbug1 gift giift glassfractal glasspillar heavenportal house1 house2 house3 lavapool magmacross " +
            "portal1 randombrickstructure randomwoodstructure redstoneconstruct sandcube sandpillar sign1 sign2 sign3 sign4 sign5 " +
            "signabomination signnicehouses smallfractal stoneaslym structure1 thedoor totem trap1 trap2 treetop treewithnoleaves " +
            "lavacast obfuscatedsign").split(" ").forEach { data("structure/$it.nbt") }

        val lang = Language.getInstance()
        // Translation keys: one per block, per item that is not a BlockItem (those use their
        // block's key), per entity type, effect and jukebox song, plus 45 labels, label_null then
        // label_null1 to label_null44.
        val keys = ours(BuiltInRegistries.BLOCK).map { Util.makeDescriptionId("block", it) } +
            ours(BuiltInRegistries.ITEM).filter { BuiltInRegistries.ITEM.get(it) !is BlockItem }.map { Util.makeDescriptionId("item", it) } +
            ours(BuiltInRegistries.ENTITY_TYPE).map { BuiltInRegistries.ENTITY_TYPE.get(it)!!.descriptionId } +
            ours(BuiltInRegistries.MOB_EFFECT).map { Util.makeDescriptionId("effect", it) } +
            ours(BuiltInRegistries.create(Registries.JUKEBOX_SONG)).map { Util.makeDescriptionId("jukebox_song", it) } +
            (0..44).map { "gui.thebrokenscript.null_interface_2.label_null${if (it == 0) "" else it}" } +
            "block.thebrokenscript.console.description_0"
        // Every key the language cannot resolve is added to missing.
        missing += keys.filterNot(lang::has)
        assertEquals(listOf(), missing)
    }

    @Test
    fun `the biome modifier adds to the overworld's spawns every type with spawn rules and no other`() {
        // Types whose spawn placement is anything but NO_RESTRICTIONS count as having spawn rules.
        val spawning = ours(BuiltInRegistries.ENTITY_TYPE)
            .filter { SpawnPlacements.getPlacementType(BuiltInRegistries.ENTITY_TYPE.get(it)!!) != SpawnPlacementTypes.NO_RESTRICTIONS }
        // Both lists are sorted so order in the file does not matter, though a duplicate id would
        // still fail.
        assertEquals(spawning.map { it.path }.sorted(), named(data("neoforge/biome_modifier/natural_spawns.json")).toList().sorted())
        // Also fails if natural_spawns.json itself is absent.
        assertEquals(listOf(), missing)
    }
}
