// Stand-in for Minecraft: a block in its default state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final SoundType soundType;

    public BlockState(SoundType soundType) {
        this.soundType = soundType;
    }

    public SoundType getSoundType() {
        return soundType;
    }
}
