package dev.zalrirex.thebrokenscript.misc

import dev.zalrirex.thebrokenscript.registry.TBSEffects
import net.minecraft.client.Minecraft
import org.lwjgl.glfw.GLFW

object WindowCloseCallback {
    /**
     * Hooks the game window's close button: while the player suffers "Why can't you leave", the
     * window stays open.
     */
    fun init() {
        val window = Minecraft.getInstance().window
        window.setWindowCloseCallback {
            if (Minecraft.getInstance().player?.hasEffect(TBSEffects.WHY_CANT_YOU_LEAVE) == true) {
                GLFW.glfwSetWindowShouldClose(window.window, false)
            }
        }
    }
}
