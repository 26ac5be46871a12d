// Stand-in for the host's ChestMenu: a chest's menu, its container's rows of slots above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        checkContainerSize(container, rows * 9);
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 0, 0));
        for (int i = 9; i < 36; i++) addSlot(new Slot(playerInventory, i, 0, 0));
        for (int i = 0; i < 9; i++) addSlot(new Slot(playerInventory, i, 0, 0));
    }

    public static ChestMenu oneRow(int containerId, Inventory inventory) {
        return new ChestMenu(MenuType.GENERIC_9x1, containerId, inventory, new SimpleContainer(9), 1);
    }

    /**
     * Always true, where the real menu asks its container.
     */
    @Override public boolean stillValid(Player player) { return true; }
    /**
     * Moves nothing, unlike the real shift-click transfer.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}
