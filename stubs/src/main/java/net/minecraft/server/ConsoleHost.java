// The console host: a plain stand-in for the game's dedicated server. It loads the mods as FML does, starts a server with
// the overworld (and every dimension the mods ship) and one player, and runs lines typed on standard input:
//   /<command>   a command run by the player;   tick <n>   n server ticks;   client   starts the client side too;
//   anything else: a chat message from the player.
// What a player would see or hear is printed, one line each, and kept for tests.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public final class ConsoleHost {
    private static final List<String> OUTPUT = Collections.synchronizedList(new ArrayList<>());
    private static volatile ConsoleHost instance;

    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(r -> SidedThreadGroups.SERVER.newThread(r, "Server thread"));
    private MinecraftServer server;
    private ServerPlayer player;

    private ConsoleHost() {}

    /** Prints one line of what a player would see or hear, and records it. */
    public static void log(String line) {
        OUTPUT.add(line);
        System.out.println(line);
    }

    /** Everything logged so far. */
    public static List<String> output() { synchronized (OUTPUT) { return new ArrayList<>(OUTPUT); } }

    /**
     * The host of this JVM, started on first use: mods loaded, server started, one player logged in. The server
     * thread reaches it while it starts (what the login runs may send packets).
     */
    public static ConsoleHost get() {
        if (instance != null) return instance;
        synchronized (ConsoleHost.class) {
            if (instance == null) {
                instance = new ConsoleHost();
                instance.start();
            }
            return instance;
        }
    }

    private void start() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        call(() -> {
            server = new MinecraftServer(ModLoader.dimensions());
            NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
            log("server started");
            player = server.login("Player");
            return null;
        });
    }

    public MinecraftServer server() { return server; }
    public ServerPlayer player() { return player; }

    /** Runs one console line on the server thread, as described at the top of this file. */
    public void run(String line) {
        String trimmed = line.strip();
        if (trimmed.isEmpty()) return;
        if (trimmed.equals("client")) {
            ModLoader.loadClient();
        } else if (trimmed.startsWith("tick")) {
            String[] parts = trimmed.split("\\s+");
            tick(parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        } else if (trimmed.startsWith("/")) {
            call(() -> { server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), trimmed); return null; });
        } else {
            call(() -> {
                ServerChatEvent event = NeoForge.EVENT_BUS.post(new ServerChatEvent(player, trimmed, Component.literal(trimmed)));
                if (!event.isCanceled()) log("<" + player.getScoreboardName() + "> " + event.getMessage().getString());
                return null;
            });
        }
    }

    public void tick(int n) {
        call(() -> { for (int i = 0; i < n; i++) server.tickServer(); return null; });
    }

    /** Runs work on the server thread and waits for it. */
    public <T> T call(Callable<T> work) { return callOn(serverThread, work); }

    /** Runs work on the given thread and waits for it, rethrowing what it threw. */
    public static <T> T callOn(ExecutorService thread, Callable<T> work) {
        try {
            return thread.submit(work).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw new IllegalStateException(e.getCause());
        }
    }

    /** Stops the server, then the client side if it was started. */
    public void stop() {
        call(() -> {
            NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
            log("server stopping");
            NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
            return null;
        });
        serverThread.shutdown();
        if (Minecraft.getInstance() != null) Minecraft.getInstance().stop();
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                host.run(line);
            } catch (RuntimeException e) {
                log("error: " + e);
            }
        }
        host.stop();
    }
}
