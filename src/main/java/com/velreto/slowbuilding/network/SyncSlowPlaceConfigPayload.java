/*
 * Carries the server's block-to-hold-ticks map to clients. The map is built from the current
 * config and encoded as a count followed by id and ticks pairs.
 */
package com.velreto.slowbuilding.network;

import com.velreto.slowbuilding.config.SlowBuildingConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncSlowPlaceConfigPayload(Map<String, Integer> blockHoldTicks) implements CustomPacketPayload {
    public static final Type<SyncSlowPlaceConfigPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("slowbuilding", "sync_config")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncSlowPlaceConfigPayload> STREAM_CODEC =
        StreamCodec.of(
            (buf, payload) -> {
                // The count prefix tells the decoder how many pairs to read; for example, two
                // entries encode as 2, then id, ticks, id, ticks.
                buf.writeVarInt(payload.blockHoldTicks().size());
                for (Map.Entry<String, Integer> entry : payload.blockHoldTicks().entrySet()) {
                    buf.writeUtf(entry.getKey());
                    buf.writeVarInt(entry.getValue());
                }
            },
            buf -> {
                int count = buf.readVarInt();
                Map<String, Integer> blockHoldTicks = new LinkedHashMap<>(count);
                for (int i = 0; i < count; i++) {
                    // Reads the id before the ticks, matching the writer's order, and a duplicate
                    // id in the stream keeps its last value.
                    blockHoldTicks.put(buf.readUtf(), buf.readVarInt());
                }
                // Copies the entries into an unmodifiable map so the handler cannot change the
                // received settings.
                return new SyncSlowPlaceConfigPayload(Map.copyOf(blockHoldTicks));
            }
        );

    public static SyncSlowPlaceConfigPayload fromServerConfig() {
        return new SyncSlowPlaceConfigPayload(SlowBuildingConfig.getBlockHoldTicks());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
