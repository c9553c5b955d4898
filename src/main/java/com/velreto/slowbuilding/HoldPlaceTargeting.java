/*
 * Checks whether the player's current aim still hits the same block and face as the hold's
 * original hit. Both the client tick and the server's validity check use it.
 */
package com.velreto.slowbuilding;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class HoldPlaceTargeting {
    private HoldPlaceTargeting() {
    }

    public static boolean isLookingAtTarget(Player player, BlockHitResult target) {
        // Casts a ray at the player's block reach, with partial tick 1.0 and ignoring fluids; a
        // miss counts as not looking.
        HitResult hit = player.pick(player.blockInteractionRange(), 1.0f, false);
        if (!(hit instanceof BlockHitResult current) || hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }
        return targetsMatch(current, target);
    }

    public static boolean targetsMatch(BlockHitResult current, BlockHitResult target) {
        // The exact hit point on the face is ignored, so small aim moves on the same face keep the
        // hold.
        return current.getBlockPos().equals(target.getBlockPos())
                && current.getDirection() == target.getDirection();
    }
}
