// Stand-in for FML's SidedThreadGroup: the thread group of one side's main thread.
package net.neoforged.fml.util.thread;

import net.neoforged.api.distmarker.Dist;

public final class SidedThreadGroup extends ThreadGroup {
    SidedThreadGroup(Dist side) {
        super(side.name());
    }

    public Thread newThread(Runnable runnable, String name) { return new Thread(this, runnable, name); }
}
