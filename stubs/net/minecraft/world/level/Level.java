// Stand-in for Minecraft: a server or client level with its time, sounds and placed blocks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;

public class Level {
    /**
     * Fixed seed, so every run repeats the same numbers, unlike Minecraft.
     */
    public final RandomSource random = new RandomSource(0L);
    private final boolean clientSide;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
    }

    public Block getBlock(BlockPos pos) {
        return blocks.get(pos);
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    /**
     * Only prints, unlike Minecraft, which plays the sound for players.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        System.out.printf("sound %s at %s %s %s volume %.2f pitch %.2f%n", sound.location(), x, y, z, volume, pitch);
    }
}
