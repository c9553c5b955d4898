/*
 * Plays the hold sounds using the scaffolding block's sound type: a quieter hit sound with a wide
 * pitch range during the hold, and a louder place sound on success. Both sounds play at the centre
 * of the block the item would fill, and only on the server side.
 */
package com.velreto.slowbuilding;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class HoldPlaceSounds {
    public static final int HIT_SOUND_INTERVAL = 5;
    /**
     * Read once when the class loads and shared by both sounds.
     */
    private static final SoundType SCAFFOLDING_SOUNDS = Blocks.SCAFFOLDING.defaultBlockState().getSoundType();

    private HoldPlaceSounds() {
    }

    public static BlockPos placementPos(BlockHitResult hitResult) {
        // The neighbour across the clicked face. For example, clicking the top face of the block
        // at (0, 64, 0) gives (0, 65, 0).
        return hitResult.getBlockPos().relative(hitResult.getDirection());
    }

    public static void playHit(Level level, BlockHitResult hitResult) {
        playAt(
                level,
                placementPos(hitResult),
                SCAFFOLDING_SOUNDS.getHitSound(),
                hitVolume(),
                hitPitch(level.random)
        );
    }

    public static void playPlace(Level level, BlockHitResult hitResult) {
        playAt(
                level,
                placementPos(hitResult),
                SCAFFOLDING_SOUNDS.getPlaceSound(),
                placeVolume(),
                placePitch(level.random)
        );
    }

    private static void playAt(Level level, BlockPos pos, SoundEvent sound, float volume, float pitch) {
        if (level.isClientSide()) {
            return;
        }
        Vec3 at = Vec3.atCenterOf(pos);
        // The null player means the server sends the sound to all nearby clients, the holder
        // included.
        level.playSound(null, at.x, at.y, at.z, sound, SoundSource.BLOCKS, volume, pitch);
    }

    private static float hitVolume() {
        // 35% of the scaffolding volume, against 90% for the place sound.
        return SCAFFOLDING_SOUNDS.getVolume() * 0.35f;
    }

    private static float hitPitch(RandomSource random) {
        // The pitch factor falls in [0.85, 1.15); the place sound uses a narrower [0.9, 1.1).
        return SCAFFOLDING_SOUNDS.getPitch() * (0.85f + random.nextFloat() * 0.3f);
    }

    private static float placeVolume() {
        return SCAFFOLDING_SOUNDS.getVolume() * 0.9f;
    }

    private static float placePitch(RandomSource random) {
        return SCAFFOLDING_SOUNDS.getPitch() * (0.9f + random.nextFloat() * 0.2f);
    }
}
