/*
 * A message sent from server to client that reports how many ticks of a hold have passed out of
 * the total required.
 */
package com.velreto.slowbuilding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record HoldProgressPayload(int ticksHeld, int holdTicks) implements CustomPacketPayload {
    public static final Type<HoldProgressPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("slowbuilding", "hold_progress")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, HoldProgressPayload> STREAM_CODEC =
        StreamCodec.of(
            (buf, payload) -> {
                // The two values are written as VarInts in this order. The decoder's constructor
                // arguments are evaluated left to right, so they read back as ticksHeld and then
                // holdTicks. Swapping the order on either side would mix up the two values.
                buf.writeVarInt(payload.ticksHeld());
                buf.writeVarInt(payload.holdTicks());
            },
            buf -> new HoldProgressPayload(buf.readVarInt(), buf.readVarInt())
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
