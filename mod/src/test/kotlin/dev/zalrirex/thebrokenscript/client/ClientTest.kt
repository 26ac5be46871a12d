/*
 * Checks what the client shows in answer to server commands, packets and block use, by reading the
 * lines the console host logs for client events such as screens opened, closed and shown, post
 * pipelines, alerts and particles. Cheats are turned on before each test and off after it through
 * the common config, so the /tbs dev commands are accepted. Tests that leave a screen open set the
 * client's screen back to null so the next test starts from the game view.
 */
package dev.zalrirex.thebrokenscript.client

import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.setCommon
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.misc.FileHelper
import dev.zalrirex.thebrokenscript.mixins.OptionsMixin
import dev.zalrirex.thebrokenscript.network.OpenAlertPopupPacket
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.entity.NoopRenderer
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.server.ConsoleHost
import net.minecraft.world.InteractionHand
import net.minecraft.world.ItemInteractionResult
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.phys.BlockHitResult
import net.neoforged.neoforge.network.PacketDistributor
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.model.GeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class ClientTest {
    /**
     * The host runs its client command when each test instance is made, so a client is running for
     * every test.
     */
    private val host = ConsoleHost.get().apply { run("client") }

    /**
     * Writes a common config holding only the enableCheats line and loads it.
     */
    private fun cheats(on: Boolean) = setCommon("enableCheats = $on\n")

    @BeforeEach
    fun enableCheats() = cheats(true)

    @AfterEach
    fun disableCheats() = cheats(false)

    @Test
    fun `the client starts on the title screen with one of the mod's menu backgrounds`() {
        val out = ConsoleHost.output()
        // The title screen must have been opened at client start, and the very next line must name
        // a texture under textures/gui/menu/.
        val title = out.indexOf("client screen opened: TitleScreen \"narrator.screen.title\"")
        assertTrue(title >= 0)
        assertTrue(out[title + 1].startsWith("client screen shows thebrokenscript:textures/gui/menu/"))
    }

    @Test
    fun `an overlay shown by the command covers the screen for its ticks, and clearing removes it at once`() {
        val frame5 = "thebrokenscript:textures/screens/frame5.png"
        // Runs each line through the host and keeps only the client lines about frame5.
        fun overlay(vararg lines: String) = logged { lines.forEach(host::run) }.filter { "frame5" in it && it.startsWith("client") }
        // Shown for 2 ticks, it appears after 1 tick and is gone after 2 more.
        assertEquals(listOf("client screen shows $frame5"), overlay("/tbs dev overlay show @p $frame5 2", "tick 1"))
        assertEquals(listOf("client screen no longer shows $frame5"), overlay("tick 2"))
        // A 100-tick overlay is cut short: one tick after the clear command it is gone.
        assertEquals(listOf("client screen shows $frame5"), overlay("/tbs dev overlay show @p $frame5 100", "tick 1"))
        assertEquals(listOf("client screen no longer shows $frame5"), overlay("/tbs dev overlay clear", "tick 1"))
    }

    @Test
    fun `the VHS overlay covers the screen while the command has it on`() {
        val vhs = "thebrokenscript:textures/screens/vhs.png"
        // One tick after the command the client logs the overlay appearing or going.
        fun shown(state: String) = logged { host.run("/tbs dev vhs $state"); host.tick(1) }.filter { vhs in it }
        assertEquals(listOf("client screen shows $vhs"), shown("on"))
        assertEquals(listOf("client screen no longer shows $vhs"), shown("off"))
    }

    @Test
    fun `the aberration pipeline follows the command`() {
        fun aberration(state: String) = logged { host.run("/tbs dev fx chromatic_aberration $state"); host.tick(1) }.filter { "post pipeline" in it }
        // Turning the effect on adds the composite post pipeline and turning it off removes it.
        assertEquals(listOf("client post pipeline thebrokenscript:composite added"), aberration("on"))
        assertEquals(listOf("client post pipeline thebrokenscript:composite removed"), aberration("off"))
    }

    @Test
    fun `the render distance drops to 2 while the moon glitch lasts`() {
        val options = Minecraft.getInstance().options
        // Calls the mixin's render distance hook directly on the client thread, feeding it the
        // current effective distance.
        fun distance() = Minecraft.getInstance().call { OptionsMixin().modifyRenderDistance(options.effectiveRenderDistance) }
        host.run("/tbs dev moonglitch on")
        host.tick(1)
        assertEquals(2, distance())
        host.run("/tbs dev moonglitch off")
        host.tick(1)
        // Once the glitch is off the hook passes the player's own setting through.
        assertEquals(options.renderDistance, distance())
    }

    @Test
    fun `an alert popup opens over the game`() {
        // Sent from the server thread; the client logs the alert's title and text.
        val out = logged { host.call { PacketDistributor.sendToPlayer(host.player(), OpenAlertPopupPacket("LWJGL Alert", "Here I am.")) } }
        assertTrue("client alert \"LWJGL Alert\": Here I am." in out)
        // Closes the popup so the next test starts from the game view.
        Minecraft.getInstance().call { Minecraft.getInstance().setScreen(null) }
    }

    @Test
    fun `using the console takes the use and opens its menu, whose screen Escape closes`() {
        val pos = BlockPos(3, 64, 2)
        var result: ItemInteractionResult? = null
        // Closes any screen and waits a tick so this test's log starts from the game view.
        Minecraft.getInstance().call { Minecraft.getInstance().setScreen(null) }
        host.tick(1)
        val out = logged {
            host.call {
                val level = host.player().serverLevel()
                level.setBlock(pos, TBSBlocks.CONSOLE.get().defaultBlockState(), 3)
                // Uses the block with an empty main hand through the block state, keeping the
                // result for the assertion below.
                result = level.getBlockState(pos).useItemOn(ItemStack.EMPTY, level, host.player(), InteractionHand.MAIN_HAND, BlockHitResult(pos.center, Direction.UP, pos, false))
            }
            host.tick(1)
            // 256 is the GLFW key code for Escape, pressed on the screen the use opened.
            Minecraft.getInstance().call { Minecraft.getInstance().screen!!.keyPressed(256, 0, 0) }
        }
        assertEquals(listOf(
            "client screen opened: PcGuiScreen \"Alternate Console Block\"",
            "client screen shows thebrokenscript:textures/screens/pc_gui.png",
            "client screen closed: PcGuiScreen"), out.filter { it.startsWith("client screen") })
        // CONSUME means the use was taken and not passed on to the item.
        assertEquals(ItemInteractionResult.CONSUME, result)
    }

    @Test
    fun `particles sent by the server are added on the client by the mod's providers`() {
        val types = listOf(TBSParticleTypes.EYES, TBSParticleTypes.NULL_PARTICLE, TBSParticleTypes.WRETCHED, TBSParticleTypes.PARTICLE_OF_CURVED)
        // Each type is sent once at one point; the client logs its particle's class name as the
        // third word.
        val out = logged { host.call { types.forEach { host.player().serverLevel().sendParticles(it.get(), 0.5, 65.0, 0.5, 1, 0.0, 0.0, 0.0, 0.0) } } }
        assertEquals(listOf("EyesParticle", "NullParticle", "WretchedParticle", "ParticleOfCurvedParticle"),
            out.filter { it.startsWith("client particle") }.map { it.split(" ")[2] })
    }

    @Test
    fun `every entity type of the mod has a renderer, and the files it draws with ship with the mod`() {
        // Every entity type registered under the mod's namespace.
        val types = BuiltInRegistries.ENTITY_TYPE.filter { EntityType.getKey(it).namespace == TBSConstants.MOD_ID }
        for (type in types) {
            // Created on the server thread in the player's level and never added to it.
            val entity = host.call { type.create(host.player().level())!! }
            val renderer = assertNotNull(Minecraft.getInstance().entityRenderDispatcher.getRenderer(entity), "renderer of $type")
            // A NoopRenderer draws nothing, so there are no files to check.
            if (renderer is NoopRenderer) continue
            val files = mutableListOf(renderer.getTextureLocation(entity))
            // GeckoLib renderers also need the model and animation files their model names for
            // this entity.
            if (renderer is GeoEntityRenderer<*>) {
                @Suppress("UNCHECKED_CAST")
                val model = renderer.geoModel as GeoModel<GeoAnimatable>
                files += listOf(model.getModelResource(entity as GeoAnimatable), model.getAnimationResource(entity))
            }
            // Each file must be found by FileHelper; the message names the file and the type.
            files.forEach { assertTrue(FileHelper.fileExists(it), "$it of $type") }
        }
    }
}
