// Stand-in for the host's ServerGamePacketListenerImpl: a player's connection; what it sends is logged.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void send(Packet<?> packet) { ConsoleHost.log("packet " + packet + " to " + player.getScoreboardName()); }

    /** Reported; the console host keeps its one player session. */
    public void disconnect(Component reason) { ConsoleHost.log("disconnect " + player.getScoreboardName() + ": " + reason.getString()); }

    /** Reported as the position packet the client gets. */
    public void teleport(double x, double y, double z, float yRot, float xRot) {
        ConsoleHost.log("packet position " + x + " " + y + " " + z + " to " + player.getScoreboardName());
    }
}
