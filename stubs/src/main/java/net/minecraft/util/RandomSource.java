// Stand-in for Minecraft's RandomSource (no registry serves Minecraft): java.util.Random, seedable.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {

    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create() {
        return new RandomSource(new Random());
    }

    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public int nextIntBetweenInclusive(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
