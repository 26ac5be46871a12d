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
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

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
    @Override public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }

    @Override public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    private int containerCounter;

    /** Opens the provider's menu for this player (the position goes to the client, which this stand-in has not). */
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        ConsoleHost.log("menu " + BuiltInRegistries.MENU.getKey(menu.getType()) + " \"" + provider.getDisplayName().getString() + "\" opened for " + getScoreboardName());
        return OptionalInt.of(containerCounter);
    }

    /** Players stay connected in this stand-in. */
    public boolean hasDisconnected() { return false; }
}
