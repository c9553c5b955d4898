/*
 * Checks the mod's rules directly, without a host. It covers which right-clicks start a slow
 * placement, when two hits count as the same target, and which config entries survive parsing. HIT
 * is a click on the top centre of the block at 0 64 0.
 */
package com.velreto.slowbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velreto.slowbuilding.config.BlockHoldTicks;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final BlockHitResult HIT = new BlockHitResult(new Vec3(0.5, 65.0, 0.5), Direction.UP, POS);

    @Test
    void onlyAMainHandClickOnABlockWithAListedBlockIsASlowPlaceAttempt() {
        Map<String, Integer> ticks = Map.of("minecraft:scaffolding", 60);
        ItemStack scaffolding = new ItemStack(new BlockItem(Blocks.SCAFFOLDING));
        // Only this case is a slow attempt. Each following case changes one thing: the off hand,
        // an item that is not a block, a miss, or unlisted stone.
        assertTrue(SlowPlaceBlocks.isSlowPlaceAttempt(InteractionHand.MAIN_HAND, scaffolding, HIT, ticks));
        assertFalse(SlowPlaceBlocks.isSlowPlaceAttempt(InteractionHand.OFF_HAND, scaffolding, HIT, ticks));
        assertFalse(SlowPlaceBlocks.isSlowPlaceAttempt(InteractionHand.MAIN_HAND, new ItemStack(new Item()), HIT,
                ticks));
        assertFalse(SlowPlaceBlocks.isSlowPlaceAttempt(InteractionHand.MAIN_HAND, scaffolding,
                BlockHitResult.miss(HIT.getLocation(), Direction.UP, POS), ticks));
        assertFalse(SlowPlaceBlocks.isSlowPlaceAttempt(InteractionHand.MAIN_HAND,
                new ItemStack(new BlockItem(Blocks.STONE)), HIT, ticks));
    }

    @Test
    void targetsMatchOnTheSameBlockAndFaceOnly() {
        // The hit point may differ; the same block and face still match. Another face or another
        // block does not.
        assertTrue(HoldPlaceTargeting.targetsMatch(new BlockHitResult(new Vec3(0.2, 65.0, 0.9), Direction.UP, POS),
                HIT));
        assertFalse(HoldPlaceTargeting.targetsMatch(new BlockHitResult(new Vec3(0.5, 64.5, 0.0), Direction.NORTH, POS),
                HIT));
        assertFalse(HoldPlaceTargeting.targetsMatch(new BlockHitResult(new Vec3(1.5, 65.0, 0.5), Direction.UP,
                new BlockPos(1, 64, 0)), HIT));
    }

    @Test
    void blockHoldTicksKeepsOnlyValidEntries() {
        assertTrue(BlockHoldTicks.isValidEntry("minecraft:dirt=1"));
        // Spaces around the id and the number are trimmed. Together with 0 and 101 failing below,
        // this puts the valid range at 1 to 100.
        assertTrue(BlockHoldTicks.isValidEntry(" minecraft:dirt = 100 "));
        // A non-string entry such as the integer 40 is rejected as well.
        for (Object invalid : List.of("minecraft:dirt=0", "minecraft:dirt=101", "a=b=c", " =5", "minecraft:dirt", 40)) {
            assertFalse(BlockHoldTicks.isValidEntry(invalid), invalid.toString());
        }
        // Invalid entries are dropped, and a later entry for the same id wins, so dirt ends at 30,
        // not 40.
        assertEquals(Map.of("minecraft:dirt", 30, "minecraft:stone", 100),
                BlockHoldTicks.parse(List.of("minecraft:dirt=40", "minecraft:stone=100", "bad",
                        " minecraft:dirt = 30")));
    }
}
