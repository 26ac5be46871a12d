// Stand-in for the host's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = item == null ? 0 : count; }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getDefaultMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1; }
    public void shrink(int n) { count -= n; }
    public ItemStack split(int n) {
        int taken = Math.min(n, count);
        ItemStack out = new ItemStack(item, taken);
        shrink(taken);
        return out;
    }
    /**
     * Compares only the item, since stacks here carry no components; the real check also compares
     * components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item; }
    /** No item in this stand-in offers capabilities. */
    public <T> T getCapability(ItemCapability<T, Void> capability) { return null; }
    @Override public String toString() { return count + " " + item; }
}
