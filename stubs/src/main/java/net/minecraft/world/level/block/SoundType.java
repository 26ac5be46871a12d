// Stand-in for the host's SoundType.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType GLASS = new SoundType(), STONE = new SoundType(), WOOL = new SoundType();
}
