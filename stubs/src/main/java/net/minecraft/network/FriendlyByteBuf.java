// Stand-in for the host's FriendlyByteBuf: packets here are handed over as objects, so the buffer is a plain value queue.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeVarInt(int v) { values.add(v); return this; }
    public FriendlyByteBuf writeUtf(String v) { values.add(v); return this; }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation v) { values.add(v); return this; }
    /**
     * A null tag arrives as an empty tag, not as the null that the game's reader returns.
     */
    public FriendlyByteBuf writeNbt(CompoundTag v) { values.add(v == null ? new CompoundTag() : v.copy()); return this; }

    public int readVarInt() { return (Integer) values.poll(); }
    public byte readByte() { return (Byte) values.poll(); }
    public String readUtf() { return (String) values.poll(); }
    public BlockPos readBlockPos() { return (BlockPos) values.poll(); }
    public ResourceLocation readResourceLocation() { return (ResourceLocation) values.poll(); }
    public CompoundTag readNbt() { return (CompoundTag) values.poll(); }
    /**
     * Counts queued values, not bytes.
     */
    public int readableBytes() { return values.size(); }
}
