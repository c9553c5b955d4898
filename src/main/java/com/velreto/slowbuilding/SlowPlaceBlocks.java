/*
 * Decides from a block-id-to-ticks map whether a right-click is a slow placement and how long it
 * takes. The server passes its own config and the client passes its synced copy, so both sides
 * apply the same rules.
 */
package com.velreto.slowbuilding;

import com.velreto.slowbuilding.config.BlockHoldTicks;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * 哪些方块走「按住接力」流程（由客户端/服务端配置决定）
 */
public final class SlowPlaceBlocks {
    private SlowPlaceBlocks() {
    }

    public static String getBlockId(Block block) {
        // The registry key as a "namespace:path" string, which is the form the map keys are
        // compared in.
        return BuiltInRegistries.BLOCK.getKey(block).toString();
    }

    public static boolean isSlowPlaceBlock(BlockItem blockItem, Map<String, Integer> blockHoldTicks) {
        // Checks membership only, so a listed block counts as slow even if its ticks value is 0.
        return blockHoldTicks.containsKey(getBlockId(blockItem.getBlock()));
    }

    public static boolean isSlowPlaceAttempt(
            InteractionHand hand,
            ItemStack stack,
            BlockHitResult hitResult,
            Map<String, Integer> blockHoldTicks
    ) {
        // Off-hand clicks never start a slow placement.
        if (hand != InteractionHand.MAIN_HAND) {
            return false;
        }
        if (!(stack.getItem() instanceof BlockItem blockItem)) {
            return false;
        }
        if (hitResult.getType() != HitResult.Type.BLOCK) {
            return false;
        }
        return isSlowPlaceBlock(blockItem, blockHoldTicks);
    }

    public static int getHoldTicks(BlockItem blockItem, Map<String, Integer> blockHoldTicks) {
        Integer holdTicks = BlockHoldTicks.getHoldTicks(blockItem, blockHoldTicks);
        // A missing entry becomes 0, which the server handler treats as placing normally.
        return holdTicks == null ? 0 : holdTicks;
    }
}
