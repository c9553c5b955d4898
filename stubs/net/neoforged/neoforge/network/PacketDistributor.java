// Stand-in for NeoForge: carries each packet through its registered codec to the other side, and prints it.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** The host has one client, whose local player receives the packet. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver("server -> client", payload, Minecraft.getInstance().player);
    }

    /** Handled for the online server player that is the local player, or none when logged out. */
    public static void sendToServer(CustomPacketPayload payload) {
        Player sender = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().stream()
                .filter(player -> player.getUUID().equals(Minecraft.getInstance().player.getUUID()))
                .findFirst()
                .orElse(null);
        deliver("client -> server", payload, sender);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(String direction, T payload, Player receiver) {
        PayloadRegistrar.Registration<T> registration =
                (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, payload);
        T received = registration.codec().decode(buf);
        System.out.println("packet " + direction + " " + payload.type().id() + " " + received);
        registration.handler().handle(received, () -> receiver);
    }
}
