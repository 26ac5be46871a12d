// Stand-in for NeoForge's ItemStackHandler: an item handler over a list of stacks.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

    @Override public int getSlots() { return stacks.size(); }
    @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    /**
     * Unlike NeoForge's handler, this has no slot range check, no max-stack cap on amount and no
     * onContentsChanged call.
     */
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = stacks.get(slot);
        return stack.isEmpty() ? ItemStack.EMPTY : (simulate ? stack.copy() : stack).split(amount);
    }
}
