// Stand-in for the host's ServerGamePacketListenerImpl: a player's connection.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /** Reported; the console host keeps its one player session. */
    public void disconnect(Component reason) { ConsoleHost.log("disconnect " + player.getScoreboardName() + ": " + reason.getString()); }
}
