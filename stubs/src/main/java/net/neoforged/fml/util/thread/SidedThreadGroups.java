// Stand-in for FML's SidedThreadGroups.
package net.neoforged.fml.util.thread;

import net.neoforged.api.distmarker.Dist;

public final class SidedThreadGroups {
    public static final SidedThreadGroup CLIENT = new SidedThreadGroup(Dist.CLIENT);
    /**
     * Named DEDICATED_SERVER here; FML's server group uses LogicalSide and is named SERVER.
     */
    public static final SidedThreadGroup SERVER = new SidedThreadGroup(Dist.DEDICATED_SERVER);

    private SidedThreadGroups() {}
}
