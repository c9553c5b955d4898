/*
 * Saves the player's attack-indicator setting, switches it off, and later puts the saved value
 * back. A non-null savedStatus means the indicator is currently hidden.
 */
package com.velreto.slowbuilding;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * 长按放置期间关闭原版攻击准星，放置完成或取消后由调用方恢复设置。
 */
@OnlyIn(Dist.CLIENT)
public final class VanillaAttackIndicatorGuard {
    private static AttackIndicatorStatus savedStatus;

    private VanillaAttackIndicatorGuard() {
    }

    public static void hideWhilePlacing() {
        // Returning here keeps a second call from overwriting the saved value with OFF.
        if (savedStatus != null) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        savedStatus = minecraft.options.attackIndicator().get();
        minecraft.options.attackIndicator().set(AttackIndicatorStatus.OFF);
    }

    public static void restore() {
        // With nothing saved there is nothing to restore, so repeated calls do nothing.
        if (savedStatus == null) {
            return;
        }
        Minecraft.getInstance().options.attackIndicator().set(savedStatus);
        savedStatus = null;
    }
}
