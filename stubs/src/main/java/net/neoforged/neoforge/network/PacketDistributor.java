// Stand-in for NeoForge's PacketDistributor: a payload sent to a player is logged and, once the client side runs, handed
// (encoded and decoded again by its codec) to the client handler the mod registered.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload p : payloads) deliver(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        var server = ConsoleHost.get().server();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) sendToPlayer(player, payload, payloads);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(ServerPlayer player, CustomPacketPayload payload) {
        ConsoleHost.log("packet " + payload.type().id() + " to " + player.getScoreboardName());
        PayloadRegistrar.Registration registration = PayloadRegistrar.TO_CLIENT.get(payload.type().id());
        Minecraft client = Minecraft.getInstance();
        if (registration == null || client == null || client.player == null) return;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        CustomPacketPayload received = (CustomPacketPayload) registration.codec().decode(buf);
        // Handled on the client thread, with the client's player; the server waits for it.
        client.call(() -> {
            registration.handler().handle(received, new IPayloadContext() {
                @Override public Player player() { return client.player; }
                @Override public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
            });
            return null;
        });
    }
}
