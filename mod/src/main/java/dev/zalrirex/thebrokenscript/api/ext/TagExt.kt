package dev.zalrirex.thebrokenscript.api.ext

import net.minecraft.nbt.CompoundTag

/**
 * Called both as an extension and as a plain call (`TagExt.addDouble(tag, ...)`).
 */
object TagExt {
    /**
     * Adds [delta] to the number under [key] (0 when absent), stores it and returns the new value.
     */
    fun CompoundTag.addDouble(key: String, delta: Double): Double = (getDouble(key) + delta).also { putDouble(key, it) }

    @JvmName("addDoublePlain")
    fun addDouble(tag: CompoundTag, key: String, delta: Double): Double = tag.addDouble(key, delta)
}
