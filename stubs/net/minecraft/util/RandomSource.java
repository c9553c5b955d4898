// Stand-in for Minecraft: a level's random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        random = new Random(seed);
    }

    public float nextFloat() {
        return random.nextFloat();
    }
}
