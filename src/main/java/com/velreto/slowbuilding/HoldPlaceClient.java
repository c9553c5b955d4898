/*
 * Client-side mirror of a hold-to-place. The right-click handler cancels vanilla use for blocks in
 * the synced config and remembers the aimed-at hit. The hold itself only becomes active when the
 * server sends progress through applyHoldProgress, and it ends through applyHoldComplete or a
 * local cancel. Each client tick checks that the use key is still down and the player still aims
 * at the remembered block face. If either check fails, it drops the hold and tells the server. The
 * attack indicator is hidden while progress arrives and is restored only after the use key is
 * released.
 */
package com.velreto.slowbuilding;

import com.velreto.slowbuilding.network.CancelHoldPayload;
import com.velreto.slowbuilding.network.HoldProgressPayload;
import com.velreto.slowbuilding.network.SyncSlowPlaceConfigPayload;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = SlowBuildingMod.MODID, value = Dist.CLIENT)
public final class HoldPlaceClient {
    /**
     * Block id to hold ticks, as last sent by the server. It is empty until the first sync, so no
     * right-click counts as slow before then.
     */
    private static Map<String, Integer> syncedBlockHoldTicks = Map.of();
    private static boolean activeHold;
    private static int serverTicksHeld;
    /**
     * Divisor for progress. It is 20 before any progress message and again after reset.
     */
    private static int serverHoldTicks = 20;
    private static boolean suppressAttackIndicatorUntilRelease;
    private static BlockHitResult holdTarget;

    private HoldPlaceClient() {
    }

    public static void applySync(SyncSlowPlaceConfigPayload payload) {
        syncedBlockHoldTicks = Map.copyOf(payload.blockHoldTicks());
    }

    public static void applyHoldProgress(HoldProgressPayload payload) {
        activeHold = true;
        serverTicksHeld = payload.ticksHeld();
        // Kept at 1 or more so getPlaceProgress never divides by zero.
        serverHoldTicks = Math.max(1, payload.holdTicks());
        beginAttackIndicatorSuppression();
    }

    public static void applyHoldComplete() {
        activeHold = false;
        serverTicksHeld = 0;
        holdTarget = null;
        tryRestoreAttackIndicator();
    }

    public static boolean isHoldingPlace() {
        return activeHold;
    }

    public static float getPlaceProgress(float partialTick) {
        if (!activeHold) {
            return 0.0f;
        }
        // partialTick smooths the bar between server updates. For example, 7 ticks held, partial
        // 0.5 and a hold of 20 give 7.5 / 20 = 0.375.
        return Mth.clamp((serverTicksHeld + partialTick) / serverHoldTicks, 0.0f, 1.0f);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!event.getLevel().isClientSide()) {
            return;
        }
        if (!SlowPlaceBlocks.isSlowPlaceAttempt(
                event.getHand(),
                event.getItemStack(),
                event.getHitVec(),
                syncedBlockHoldTicks
        )) {
            return;
        }
        // Canceling stops the client from placing the block at once; the server decides when the
        // block is placed.
        event.setCanceled(true);
        holdTarget = event.getHitVec();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        reset();
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (!activeHold) {
            tryRestoreAttackIndicator();
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (!minecraft.options.keyUse.isDown()) {
            cancelLocalHold();
            return;
        }

        LocalPlayer player = minecraft.player;
        // With a null holdTarget, such as when progress arrived without a local right-click, the
        // aim check is skipped.
        if (player != null && holdTarget != null && !HoldPlaceTargeting.isLookingAtTarget(player, holdTarget)) {
            cancelLocalHold();
            return;
        }

        tryRestoreAttackIndicator();
    }

    private static void cancelLocalHold() {
        activeHold = false;
        serverTicksHeld = 0;
        holdTarget = null;
        tryRestoreAttackIndicator();
        PacketDistributor.sendToServer(new CancelHoldPayload());
    }

    private static void beginAttackIndicatorSuppression() {
        // The flag stops each progress packet from asking the guard to hide the indicator again.
        if (!suppressAttackIndicatorUntilRelease) {
            VanillaAttackIndicatorGuard.hideWhilePlacing();
            suppressAttackIndicatorUntilRelease = true;
        }
    }

    private static void tryRestoreAttackIndicator() {
        // Restores only once the use key is up, so holding the key past completion keeps the
        // indicator hidden until release.
        if (suppressAttackIndicatorUntilRelease && !Minecraft.getInstance().options.keyUse.isDown()) {
            VanillaAttackIndicatorGuard.restore();
            suppressAttackIndicatorUntilRelease = false;
        }
    }

    private static void reset() {
        activeHold = false;
        serverTicksHeld = 0;
        serverHoldTicks = 20;
        holdTarget = null;
        suppressAttackIndicatorUntilRelease = false;
        // Restores without the key check, since logging out ends every hold.
        VanillaAttackIndicatorGuard.restore();
        syncedBlockHoldTicks = Map.of();
    }
}
