/*
 * Registers the mod's four payload types under network version "1" and routes each decoded payload
 * to its handler. The cancel message is the only one accepted from clients; the other three go
 * from server to client.
 */
package com.velreto.slowbuilding.network;

import com.velreto.slowbuilding.HoldPlaceClient;
import com.velreto.slowbuilding.HoldPlaceHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class SlowBuildingNetworking {
    private SlowBuildingNetworking() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1")
            .playToServer(CancelHoldPayload.TYPE, CancelHoldPayload.STREAM_CODEC, (payload, context) -> {
                Player player = context.player();
                // Only a server-side player can have its hold cancelled; any other player value is
                // ignored.
                if (player instanceof ServerPlayer serverPlayer) {
                    HoldPlaceHandler.cancelHold(serverPlayer);
                }
            })
            .playToClient(SyncSlowPlaceConfigPayload.TYPE, SyncSlowPlaceConfigPayload.STREAM_CODEC,
                (payload, context) -> HoldPlaceClient.applySync(payload))
            .playToClient(HoldProgressPayload.TYPE, HoldProgressPayload.STREAM_CODEC,
                (payload, context) -> HoldPlaceClient.applyHoldProgress(payload))
            .playToClient(HoldCompletePayload.TYPE, HoldCompletePayload.STREAM_CODEC,
                (payload, context) -> HoldPlaceClient.applyHoldComplete());
    }
}
