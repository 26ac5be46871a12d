package dev.zalrirex.thebrokenscript.misc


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
            if (false) {
                GLFW.glfwSetWindowShouldClose(window.window, false)
            }
        }
    }
}
