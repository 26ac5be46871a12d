// Stand-in for NeoForge's Capabilities: the item handler capabilities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {}

    public static final class ItemHandler {
        /**
         * Plain unnamed objects, where NeoForge creates each capability with an id.
         */
        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>();
        public static final EntityCapability<IItemHandler, Void> ENTITY = new EntityCapability<>();
        public static final ItemCapability<IItemHandler, Void> ITEM = new ItemCapability<>();

        private ItemHandler() {}
    }
}
