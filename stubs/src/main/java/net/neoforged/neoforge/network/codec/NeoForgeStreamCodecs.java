// Stand-in for NeoForge's NeoForgeStreamCodecs.
package net.neoforged.neoforge.network.codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class NeoForgeStreamCodecs {
    private NeoForgeStreamCodecs() {}

    /** Writes an enum constant as its ordinal. */
    public static <E extends Enum<E>> StreamCodec<FriendlyByteBuf, E> enumCodec(Class<E> type) {
        return StreamCodec.of((buf, value) -> buf.writeVarInt(value.ordinal()), buf -> type.getEnumConstants()[buf.readVarInt()]);
    }
}
