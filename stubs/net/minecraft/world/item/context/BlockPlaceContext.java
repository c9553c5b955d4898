// Stand-in for Minecraft: where a block is placed.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Level level;
    private final BlockHitResult hitResult;

    /**
     * Ignores player, hand and stack, which Minecraft keeps for the placement.
     */
    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack,
            BlockHitResult hitResult) {
        this.level = level;
        this.hitResult = hitResult;
    }

    public Level getLevel() {
        return level;
    }

    /** The clicked block's neighbour on the clicked face. */
    public BlockPos getClickedPos() {
        return hitResult.getBlockPos().relative(hitResult.getDirection());
    }
}
