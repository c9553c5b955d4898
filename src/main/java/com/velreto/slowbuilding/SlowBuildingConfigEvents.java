/*
 * Reacts to a reload of this mod's common config by pushing the new block hold times to every
 * player. Loading events, other specs and other config types are ignored.
 */
package com.velreto.slowbuilding;

import com.velreto.slowbuilding.config.SlowBuildingConfig;
import com.velreto.slowbuilding.network.SyncSlowPlaceConfigPayload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@EventBusSubscriber(modid = SlowBuildingMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class SlowBuildingConfigEvents {
    private SlowBuildingConfigEvents() {
    }

    @SubscribeEvent
    public static void onModConfig(ModConfigEvent event) {
        if (event.getConfig().getSpec() != SlowBuildingConfig.SPEC) {
            return;
        }
        // The first load needs no broadcast, since each player receives the config on login.
        if (!(event instanceof ModConfigEvent.Reloading)) {
            return;
        }
        if (event.getConfig().getType() != ModConfig.Type.COMMON) {
            return;
        }

        ConfigSync.broadcastToAllPlayers();

        // Also updates the local copy on a client that runs the server itself. On a remote server
        // the client keeps the values that server sent.
        if (FMLEnvironment.dist.isClient() && ServerLifecycleHooks.getCurrentServer() != null) {
            HoldPlaceClient.applySync(SyncSlowPlaceConfigPayload.fromServerConfig());
        }
    }
}
