// Stand-in for the host's Containers: drops a container's stacks where its block stood.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.ConsoleHost;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {}

    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (!stack.isEmpty()) ConsoleHost.log("dropped " + stack + " at " + pos + " in " + level.dimension().location());
        }
    }
}
