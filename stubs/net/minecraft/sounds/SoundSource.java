// Stand-in for Minecraft: the volume category a sound plays under.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
