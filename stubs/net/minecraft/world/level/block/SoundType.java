// Stand-in for Minecraft: a block's sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;

    /**
     * Only place and hit sounds; Minecraft also keeps break, step and fall.
     */
    public SoundType(float volume, float pitch, SoundEvent placeSound, SoundEvent hitSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }
}
