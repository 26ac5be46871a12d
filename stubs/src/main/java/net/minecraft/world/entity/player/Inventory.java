// Stand-in for the host's player Inventory: 36 slots, 4 armour slots and the off hand, as one container.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);

    public Inventory(Player player) { this.player = player; }

    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
    @Override public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void setChanged() {}
    @Override public void clearContent() { items.replaceAll(stack -> ItemStack.EMPTY); }

    /** Merges the stack into the main slots (equal stacks first, then an empty slot); what does not fit is dropped. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
                ItemStack in = items.get(i);
                if (pass == 1 && in.isEmpty()) items.set(i, stack.split(stack.getCount()));
                else if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
                    int add = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
                    in.setCount(in.getCount() + add);
                    stack.shrink(add);
                }
            }
        player.drop(stack, false);
    }
}
