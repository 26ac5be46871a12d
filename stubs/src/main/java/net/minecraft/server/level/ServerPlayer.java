// Stand-in for the host's ServerPlayer: what it is sent goes to the console host's output.
package net.minecraft.server.level;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.MenuProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.BlockPos;
import java.util.OptionalInt;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Sends its chat, game mode changes and menus to the console host's log instead of sending
 * packets.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /** The player runs commands as an operator. */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, serverLevel(), position(), this, 4); }

    @Override public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
    public void sendSystemMessage(Component message, boolean overlay) {
        ConsoleHost.log((overlay ? "actionbar " : "chat ") + getScoreboardName() + ": " + message.getString());
    }
    public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }

    @Override public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    public PlayerAdvancements getAdvancements() { return advancements; }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        ConsoleHost.log("game mode of " + getScoreboardName() + " set to " + mode.getName());
        return true;
    }

    /** Moves the player into another level. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != level()) {
            level().removeEntity(this);
            level.addFreshEntity(this);
            ConsoleHost.log(getScoreboardName() + " moved to " + level.dimension().location());
        }
        moveTo(x, y, z, yRot, xRot);
    }

    /** The console host respawns its player at once, where it stands. */
    @Override public void die(DamageSource source) {
        // Refilling health here takes the place of the death screen and respawn that the real
        // player goes through.
        super.die(source);
        setHealth(getMaxHealth());
    }
    private int containerCounter;

    /** Opens the provider's menu for this player; once the client runs, it opens the menu's screen. */
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        // Unlike the real method, it closes no menu that is already open and does not make the new
        // menu the player's current one.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        ConsoleHost.log("menu " + BuiltInRegistries.MENU.getKey(menu.getType()) + " \"" + provider.getDisplayName().getString() + "\" opened for " + getScoreboardName());
        int id = containerCounter;
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
        if (client != null) client.call(() -> { net.minecraft.client.gui.screens.MenuScreens.create(menu.getType(), client, id, provider.getDisplayName()); return null; });
        return OptionalInt.of(id);
    }

    /** Players stay connected in this stand-in. */
    public boolean hasDisconnected() { return false; }
}
