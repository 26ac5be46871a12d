// Stand-in for the host's AbstractContainerMenu: a menu's type, id and slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    public MenuType<?> getType() { return menuType; }
    public abstract boolean stillValid(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);
    public void removed(Player player) {}

    protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
    }

    /** The mod's menus that move stacks bring their own; the stand-in moves nothing. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) { return false; }

    /** The comparator signal of a container: 0 when empty, else 1 to 15 by how full its slots are. */
    public static int getRedstoneSignalFromContainer(Container container) {
        if (container == null || container.isEmpty()) return 0;
        float full = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) full += stack.getCount() / (float) Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
        }
        return (int) Math.floor(full / container.getContainerSize() * 14f) + 1;
    }
}
