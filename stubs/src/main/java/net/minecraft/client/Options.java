// Stand-in for the host's client Options: the user's render distance.
package net.minecraft.client;

public class Options {
    public int renderDistance = 12;

    public int getEffectiveRenderDistance() { return renderDistance; }
}
