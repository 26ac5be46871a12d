// Stand-in for GeckoLib's RawAnimation: a queue of named animations, each played once or looped.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores stages as text with a suffix marking loops, not as GeckoLib's stage objects.
 */
public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String name) { stages.add(name); return this; }
    public RawAnimation thenLoop(String name) { stages.add(name + " (loop)"); return this; }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
    @Override public int hashCode() { return stages.hashCode(); }
    @Override public String toString() { return String.join(", ", stages); }
}
