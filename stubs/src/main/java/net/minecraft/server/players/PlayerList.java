// Stand-in for the host's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.level.ServerPlayer;

/**
 * The broadcasts here are only logged, unlike Minecraft's PlayerList, which sends them to every
 * player.
 */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }
    public int getPlayerCount() { return players.size(); }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        ConsoleHost.log((overlay ? "broadcast actionbar: " : "broadcast: ") + message.getString());
    }

    public void broadcastAll(Packet<?> packet) { ConsoleHost.log("broadcast packet: " + packet); }
}
