// Stand-in for NeoForge's Capabilities: the item handler capabilities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {}

    public static final class ItemHandler {
        private static final ResourceLocation NAME = ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler");
        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>(NAME);
        public static final EntityCapability<IItemHandler, Void> ENTITY = new EntityCapability<>(NAME);
        public static final ItemCapability<IItemHandler, Void> ITEM = new ItemCapability<>(NAME);

        private ItemHandler() {}
    }
}
