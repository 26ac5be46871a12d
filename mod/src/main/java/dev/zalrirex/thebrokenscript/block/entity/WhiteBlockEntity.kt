/*
 * Stores nine item slots for the white block, saving and loading them through NBT unless a loot
 * table stands in for them, and exposes every slot to every side with no item restrictions. Its
 * menu is a one-row chest view over these slots.
 */
package dev.zalrirex.thebrokenscript.block.entity

import dev.zalrirex.thebrokenscript.registry.TBSBlockEntities
import java.util.stream.IntStream
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.HolderLookup
import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.world.ContainerHelper
import net.minecraft.world.WorldlyContainer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.ChestMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity
import net.minecraft.world.level.block.state.BlockState

class WhiteBlockEntity(position: BlockPos, state:BlockState): RandomizableContainerBlockEntity(
    TBSBlockEntities.WHITE.get(), position, state
), WorldlyContainer {
    /**
     * Nine slots match the single 9-wide row shown by the GENERIC_9x1 chest menu.
     */
    private var stacks: NonNullList<ItemStack> = NonNullList.withSize(9, ItemStack.EMPTY)
    override fun loadAdditional(compound: CompoundTag, registries: HolderLookup.Provider) {
        super.loadAdditional(compound, registries)
        // Without a loot table tag the list is reset to empty stacks of the current size before
        // items are read; with one, the old list is kept and items are still read into it.
        if (!this.tryLoadLootTable(compound)) {
            stacks = NonNullList.withSize(this.containerSize, ItemStack.EMPTY)
        }
        ContainerHelper.loadAllItems(compound, this.stacks, registries)
    }

    override fun saveAdditional(compound: CompoundTag, registries: HolderLookup.Provider) {
        super.saveAdditional(compound, registries)
        // When a loot table reference is written, the item stacks are not saved.
        if (!this.trySaveLootTable(compound)) {
            ContainerHelper.saveAllItems(compound, this.stacks, registries)
        }
    }

    override fun getContainerSize(): Int = stacks.size
    override fun isEmpty(): Boolean = stacks.all { it.isEmpty }
    override fun getDefaultName(): Component = Component.literal("white")
    override fun getMaxStackSize() = 64
    override fun createMenu(id: Int, inventory: Inventory): ChestMenu = ChestMenu(MenuType.GENERIC_9x1, id, inventory, this, 1)
    override fun getDisplayName(): Component = Component.literal("OUTSIDE")
    override fun getItems(): NonNullList<ItemStack> = stacks
    override fun setItems(stacks: NonNullList<ItemStack>) {
        this.stacks = stacks
    }

    override fun canPlaceItem(index: Int, stack: ItemStack) = true
    /**
     * Every face sees all slots; for nine slots this is the array 0 through 8.
     */
    override fun getSlotsForFace(side: Direction) = IntStream.range(0,this.containerSize).toArray()
    override fun canTakeItemThroughFace(index: Int, stack: ItemStack, direction: Direction) = true
    /**
     * Delegates to canPlaceItem, which accepts any item in any slot, so insertion works from every
     * side, including a null direction.
     */
    override fun canPlaceItemThroughFace(index: Int, stack: ItemStack, direction: Direction?) =
        this.canPlaceItem(index, stack)
}
