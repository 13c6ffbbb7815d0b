// Stand-in for Minecraft's RandomSource (no registry serves Minecraft): java.util.Random, seedable.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource extends Random {

    public static RandomSource create() {
        return new RandomSource();
    }

    public int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }
}
