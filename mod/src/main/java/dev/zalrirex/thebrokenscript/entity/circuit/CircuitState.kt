/*
 * Lists the Circuit's states, each serialized as its lowercase name, e.g. MINESHAFT_FLEE becomes
 * "mineshaft_flee".
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import java.util.Locale
import net.minecraft.util.StringRepresentable

enum class CircuitState : StringRepresentable {
    BASE, STALK, STARE, MINESHAFT_FLEE, MINESHAFT_STARE, MINESHAFT_WALK, PIG, CREEPER;

    override fun getSerializedName(): String {
        return this.name.lowercase(Locale.ROOT)
    }
}
