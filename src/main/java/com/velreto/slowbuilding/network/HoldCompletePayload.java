/*
 * An empty message sent from server to client; its arrival alone signals that a hold has finished.
 */
package com.velreto.slowbuilding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record HoldCompletePayload() implements CustomPacketPayload {
    public static final Type<HoldCompletePayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("slowbuilding", "hold_complete")
    );

    /**
     * Nothing is written or read, and decoding always returns this single instance, which works
     * because the record has no state.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HoldCompletePayload> STREAM_CODEC =
        StreamCodec.unit(new HoldCompletePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
