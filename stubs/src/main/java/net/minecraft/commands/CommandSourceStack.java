// Stand-in for the host's CommandSourceStack: who runs a command, and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private static final SimpleCommandExceptionType NOT_ENTITY = new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, Entity entity, int permissionLevel) {
        this.server = server; this.level = level; this.position = position; this.entity = entity; this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public Entity getEntity() { return entity; }
    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw NOT_ENTITY.create();
        return entity;
    }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * The host keeps a name set at creation instead.
     */
    public String getTextName() { return entity == null ? "Server" : entity.getName().getString(); }

    /**
     * allowLogging is ignored and every message goes to the console; the host may hold feedback
     * back and tells operators only when allowed.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { ConsoleHost.log("command " + getTextName() + ": " + message.get().getString()); }
    public void sendFailure(Component message) { ConsoleHost.log("command failed " + getTextName() + ": " + message.getString()); }
}
