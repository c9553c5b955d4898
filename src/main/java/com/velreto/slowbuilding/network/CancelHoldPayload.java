/*
 * An empty message sent from client to server; its arrival alone signals that a hold should be
 * cancelled, since it carries no fields.
 */
package com.velreto.slowbuilding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CancelHoldPayload() implements CustomPacketPayload {
    public static final Type<CancelHoldPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("slowbuilding", "cancel_hold")
    );

    /**
     * The unit codec writes no bytes and decodes every message to this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CancelHoldPayload> STREAM_CODEC =
        StreamCodec.unit(new CancelHoldPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
