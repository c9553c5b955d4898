/*
 * Sends the server's slow-place settings to clients, either to one player or to every online
 * player, always building the packet from the current server config.
 */
package com.velreto.slowbuilding;

import com.velreto.slowbuilding.network.SyncSlowPlaceConfigPayload;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ConfigSync {
    private ConfigSync() {
    }

    public static void sendTo(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, SyncSlowPlaceConfigPayload.fromServerConfig());
    }

    public static void broadcastToAllPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // No running server means there are no players to reach, so nothing is sent.
        if (server == null) {
            return;
        }

        // Built once and reused, so every player gets the same payload from a single read of the
        // config.
        SyncSlowPlaceConfigPayload payload = SyncSlowPlaceConfigPayload.fromServerConfig();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
}
