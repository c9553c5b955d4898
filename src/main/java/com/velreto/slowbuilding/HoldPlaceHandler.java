/*
 * Server side of hold-to-place. A main-hand right-click with a configured block item is canceled
 * and starts a per-player HoldState keyed by UUID. On each later player tick the handler re-checks
 * the hold, plays a hit sound at fixed intervals and sends progress to the client. Once the
 * required ticks have passed, it places the block through BlockItem.place and clears the state.
 * cancelHold removes the state and sends HoldCompletePayload; it runs on completion, on an invalid
 * hold and on logout, and it is public for outside use. Login sends the current config so the
 * client knows which blocks are slow.
 */
package com.velreto.slowbuilding;

import com.velreto.slowbuilding.config.SlowBuildingConfig;
import com.velreto.slowbuilding.network.HoldCompletePayload;
import com.velreto.slowbuilding.network.HoldProgressPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = SlowBuildingMod.MODID)
public final class HoldPlaceHandler {
    /** 玩家与目标点之间允许的最大距离（平方） */
    private static final double MAX_HOLD_DISTANCE_SQR = 6.0 * 6.0;
    /**
     * One entry per player, and no entry means no hold.
     */
    private static final Map<UUID, HoldState> holdStates = new HashMap<>();

    /**
     * An immutable snapshot. lastHitSoundAt is the progress tick of the last hit sound, so the
     * entry is replaced with a new record whenever that value changes.
     */
    private record HoldState(
        long startGameTime,
        BlockHitResult hitResult,
        InteractionHand hand,
        int holdTicksRequired,
        int lastHitSoundAt
    ) {
    }

    private HoldPlaceHandler() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        Map<String, Integer> blockHoldTicks = SlowBuildingConfig.getBlockHoldTicks();
        if (!SlowPlaceBlocks.isSlowPlaceAttempt(
                event.getHand(),
                event.getItemStack(),
                event.getHitVec(),
                blockHoldTicks
        )) {
            return;
        }

        Player player = event.getEntity();
        if (player.isSpectator() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof BlockItem blockItem)) {
            return;
        }

        int holdTicksRequired = SlowPlaceBlocks.getHoldTicks(blockItem, blockHoldTicks);
        // A listed block whose time resolves to 0 or less leaves the event uncanceled, so vanilla
        // placement goes ahead at once.
        if (holdTicksRequired <= 0) {
            return;
        }

        UUID uuid = player.getUUID();
        // A repeated right-click during a hold is swallowed, so it neither restarts the timer nor
        // places a block.
        if (holdStates.containsKey(uuid)) {
            event.setCanceled(true);
            return;
        }

        event.setCanceled(true);
        holdStates.put(uuid, new HoldState(
                event.getLevel().getGameTime(),
                event.getHitVec(),
                event.getHand(),
                holdTicksRequired,
                0
        ));
        // The start is marked with a hit sound. lastHitSoundAt of 0 makes the next sound due at
        // HIT_SOUND_INTERVAL.
        HoldPlaceSounds.playHit(event.getLevel(), event.getHitVec());
        syncProgress(serverPlayer, 0, holdTicksRequired);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ConfigSync.sendTo(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            cancelHold(serverPlayer);
        } else {
            // No ServerPlayer means no client to notify, so the entry is dropped directly.
            holdStates.remove(event.getEntity().getUUID());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        HoldState state = holdStates.get(player.getUUID());
        if (state == null) {
            return;
        }

        // Checked every tick. Switching to a non-slow item or one with another hold time, moving
        // over 6 blocks from the hit point or looking at another block or face cancels.
        if (!isValidHold(player, state)) {
            cancelHold(serverPlayer);
            return;
        }

        Level level = player.level();
        // Elapsed time comes from world game time, and progress is capped at the hold time. For
        // example, a start of 1000, a current time of 1012 and a hold of 20 give elapsed 12 and
        // progress 12.
        long elapsedTicks = level.getGameTime() - state.startGameTime();
        int holdTicks = state.holdTicksRequired();
        int progressTicks = (int) Math.min(elapsedTicks, holdTicks);

        HoldState stateForSounds = state;
        // With an interval of 5, progress 5 gives 5 - 0 >= 5, so a sound plays and lastHitSoundAt
        // becomes 5; the next sound plays at 10, and so on.
        if (progressTicks > 0
                && progressTicks - state.lastHitSoundAt() >= HoldPlaceSounds.HIT_SOUND_INTERVAL) {
            HoldPlaceSounds.playHit(level, state.hitResult());
            stateForSounds = new HoldState(
                    state.startGameTime(),
                    state.hitResult(),
                    state.hand(),
                    state.holdTicksRequired(),
                    progressTicks
            );
            holdStates.put(player.getUUID(), stateForSounds);
        }

        // Sent every tick so the client's tick count keeps pace with the server.
        syncProgress(serverPlayer, progressTicks, holdTicks);

        if (elapsedTicks >= holdTicks) {
            // A full-progress message goes out before placement. The state passed to placeBlock
            // differs from the stored one only in lastHitSoundAt.
            syncProgress(serverPlayer, holdTicks, holdTicks);
            placeBlock(player, stateForSounds);
            // The state is cleared and the client told whether or not the placement succeeded.
            cancelHold(serverPlayer);
        }
    }

    /**
     * Sends nothing when no hold exists, so repeated calls are harmless.
     */
    public static void cancelHold(ServerPlayer player) {
        if (holdStates.remove(player.getUUID()) != null) {
            PacketDistributor.sendToPlayer(player, new HoldCompletePayload());
        }
    }

    private static void syncProgress(ServerPlayer player, int ticksHeld, int holdTicks) {
        PacketDistributor.sendToPlayer(player, new HoldProgressPayload(ticksHeld, holdTicks));
    }

    private static boolean isValidHold(Player player, HoldState state) {
        // Reads the same hand the hold started with, even if the player swaps items between hands.
        ItemStack stack = player.getItemInHand(state.hand());
        if (!(stack.getItem() instanceof BlockItem blockItem)) {
            return false;
        }
        // A block with another hold time, or none, would be placed after this hold's time.
        if (SlowPlaceBlocks.getHoldTicks(blockItem, SlowBuildingConfig.getBlockHoldTicks())
                != state.holdTicksRequired()) {
            return false;
        }
        if (player.distanceToSqr(state.hitResult().getLocation()) > MAX_HOLD_DISTANCE_SQR) {
            return false;
        }
        return HoldPlaceTargeting.isLookingAtTarget(player, state.hitResult());
    }

    private static void placeBlock(Player player, HoldState state) {
        Level level = Objects.requireNonNull(player.level());
        ItemStack stack = player.getItemInHand(state.hand());
        if (stack.getItem() instanceof BlockItem blockItem) {
            if (state.hitResult().getType() != HitResult.Type.BLOCK) {
                return;
            }
            BlockPlaceContext context = new BlockPlaceContext(
                    level,
                    player,
                    state.hand(),
                    stack,
                    state.hitResult()
            );
            // The place sound plays only when the placement consumed the action.
            if (blockItem.place(context).consumesAction()) {
                HoldPlaceSounds.playPlace(level, state.hitResult());
            }
        }
    }
}
