// Stand-in for Minecraft: a kind of block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(SoundType soundType) {
        defaultState = new BlockState(soundType);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
