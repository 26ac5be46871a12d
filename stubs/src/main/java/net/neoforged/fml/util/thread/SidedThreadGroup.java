// Stand-in for FML's SidedThreadGroup: the thread group of one side's main thread.
package net.neoforged.fml.util.thread;

import net.neoforged.api.distmarker.Dist;

public final class SidedThreadGroup extends ThreadGroup {
    private final Dist side;

    SidedThreadGroup(Dist side) {
        super(side.name());
        this.side = side;
    }

    public Dist getSide() { return side; }

    public Thread newThread(Runnable runnable, String name) { return new Thread(this, runnable, name); }
}
