// Stand-in for the host's ClientboundSetTitleTextPacket: shows a title.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitleTextPacket(Component text) implements Packet<Object> {
    @Override public String toString() { return "title \"" + text.getString() + "\""; }
}
