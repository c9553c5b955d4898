// Stand-in for Minecraft: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /**
     * Unlike Minecraft, no sound is played and the stack is not shrunk; only an empty position is
     * accepted.
     */
    public InteractionResult place(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (level.getBlock(pos) != null) {
            return InteractionResult.FAIL;
        }
        level.setBlock(pos, block);
        System.out.println("placed " + BuiltInRegistries.BLOCK.getKey(block) + " at " + pos);
        return InteractionResult.SUCCESS;
    }
}
