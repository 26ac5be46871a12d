// Stand-in for the host's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Only three draws are offered here; Minecraft's RandomSource also has nextLong, nextDouble and
 * nextBoolean.
 */
public interface RandomSource {
    int nextInt(int bound);
    float nextFloat();
    double nextGaussian();

    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override public int nextInt(int bound) { return r.nextInt(bound); }
            @Override public float nextFloat() { return r.nextFloat(); }
            @Override public double nextGaussian() { return r.nextGaussian(); }
        };
    }
}
