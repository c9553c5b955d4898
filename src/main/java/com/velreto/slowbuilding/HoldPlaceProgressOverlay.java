/*
 * Draws a thin progress bar just below the screen centre while the client reports an active hold.
 * The bar's fill comes from HoldPlaceClient.getPlaceProgress, using the frame's partial tick for
 * smooth motion.
 */
package com.velreto.slowbuilding;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@OnlyIn(Dist.CLIENT)
@EventBusSubscriber(modid = SlowBuildingMod.MODID, value = Dist.CLIENT)
public final class HoldPlaceProgressOverlay {
    private static final int BAR_WIDTH = 18;
    private static final int BAR_HEIGHT = 2;
    private static final int BAR_OFFSET_Y = 6;
    private static final int COLOR_TRACK = 0xA03A3A3A;
    private static final int COLOR_FILL = 0xFFC8C8C8;

    private HoldPlaceProgressOverlay() {
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is drawn without a player, when the GUI is hidden, or while a screen is open.
        if (minecraft.player == null || minecraft.options.hideGui || minecraft.screen != null) {
            return;
        }

        if (!HoldPlaceClient.isHoldingPlace()) {
            return;
        }

        float progress = HoldPlaceClient.getPlaceProgress(event.getPartialTick().getGameTimeDeltaPartialTick(false));
        if (progress <= 0.0f) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        // Centred horizontally. For example, a scaled width of 320 gives x = (320 - 18) / 2 = 151.
        int x = (screenWidth - BAR_WIDTH) / 2;
        int y = screenHeight / 2 + BAR_OFFSET_Y;

        // Rounded up so any progress shows at least one pixel. For example, 0.3 × 18 = 5.4 becomes
        // 6.
        int filledWidth = Mth.ceil(BAR_WIDTH * progress);
        // The track is drawn first and the fill on top of it.
        graphics.fill(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, COLOR_TRACK);
        if (filledWidth > 0) {
            graphics.fill(x, y, x + filledWidth, y + BAR_HEIGHT, COLOR_FILL);
        }
    }
}
