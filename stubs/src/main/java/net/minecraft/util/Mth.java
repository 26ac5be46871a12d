// Stand-in for the host's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static double square(double v) { return v * v; }
    public static int nextInt(RandomSource random, int min, int max) { return min >= max ? min : random.nextInt(max - min + 1) + min; }
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
}
