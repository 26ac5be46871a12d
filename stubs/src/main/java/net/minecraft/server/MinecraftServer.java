// Stand-in for the host's MinecraftServer: its levels, its players and the tick loop; no networking or saving.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WorldData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private int tickCount;
    private Difficulty difficulty = Difficulty.EASY;

    public MinecraftServer(Collection<ResourceKey<Level>> dimensions) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        for (ResourceKey<Level> key : dimensions) levels.putIfAbsent(key, new ServerLevel(this, key));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public Commands getCommands() { return commands; }
    public ServerAdvancementManager getAdvancements() { return advancements; }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public int getPlayerCount() { return playerList.getPlayerCount(); }
    public int getTickCount() { return tickCount; }
    /** Once the client side runs in this process, this is its own (integrated) server. */
    public boolean isSingleplayer() { return net.minecraft.client.Minecraft.getInstance() != null; }

    public void sendSystemMessage(Component message) { ConsoleHost.log("server: " + message.getString()); }

    /** Logs a player in to the overworld at the world spawn. */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld(), name);
        player.setPos(0.5, 64, 0.5);
        commands.sendCommands(player);
        playerList.getPlayers().add(player);
        overworld().addFreshEntity(player);
        ConsoleHost.log(name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tickServer() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) player.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public WorldData getWorldData() { return () -> difficulty; }
    /** Sets the world's difficulty; clients are told. */
    public void setDifficulty(Difficulty difficulty, boolean forced) {
        this.difficulty = difficulty;
        ConsoleHost.log("difficulty set to " + difficulty.name().toLowerCase(java.util.Locale.ROOT));
    }
}
