/*
 * Builds a menu that can attach to the item handler of a held item, an entity or a block, picked
 * by what the opening buffer carries. Its only slots are the player's 27 inventory and 9 hotbar
 * slots, at menu indices 0–35. Shift-clicks swap stacks between those two groups through its own
 * merge routine. On closing, an unbound internal handler is emptied back to the player.
 */
package dev.zalrirex.thebrokenscript.world.inventory

import dev.zalrirex.thebrokenscript.registry.TBSMenus

import java.util.function.Supplier

import kotlin.math.min

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.neoforged.neoforge.capabilities.Capabilities
import net.neoforged.neoforge.items.IItemHandler
import net.neoforged.neoforge.items.ItemStackHandler

class NullInterface3Menu(id: Int, inv: Inventory, extraData: FriendlyByteBuf?) : AbstractContainerMenu(TBSMenus.NULL_INTERFACE_3.get(), id) {
    val world: Level
    val entity: Player
    /**
     * Starts as a zero-slot handler and is replaced by the capability that is found; bound records
     * that this replacement happened.
     */
    private var internal: IItemHandler
    private var bound = false
    /**
     * Set only in the held-item case: tells whether that hand still holds a stack equal to the one
     * captured when the menu opened.
     */
    private var boundItemMatcher: Supplier<Boolean>? = null
    private var boundEntity: Entity? = null
    private var boundBlockEntity: BlockEntity? = null
    init {
        world = inv.player.level()
        entity = inv.player
        internal = ItemStackHandler(0)
        // The position is read first, then the bytes left pick the target: exactly one is a hand
        // byte (0 main hand, else off hand), more than one is a skipped byte plus an entity id,
        // none means the block at pos.
        var pos: BlockPos? = null
        if (extraData != null) {
            pos = extraData.readBlockPos()
        }
        if (pos != null && extraData != null) {
            if (extraData.readableBytes() == 1) {
                val hand = extraData.readByte()
                val itemstack = if (hand.toInt() == 0) {
                    entity.mainHandItem
                } else {
                    entity.offhandItem
                }
                boundItemMatcher = Supplier {
                    itemstack == if (hand.toInt() == 0) entity.mainHandItem else entity.offhandItem
                }
                itemstack.getCapability(Capabilities.ItemHandler.ITEM)?.let {
                    internal = it
                    bound = true
                }
            } else if (extraData.readableBytes() > 1) {
                // This byte is discarded, and only the varint entity id after it is used.
                extraData.readByte()
                boundEntity = world.getEntity(extraData.readVarInt())
                boundEntity?.let {
                    it.getCapability(Capabilities.ItemHandler.ENTITY)?.let { cap ->
                        internal = cap
                        bound = true
                    }
                }
            } else {
                boundBlockEntity = world.getBlockEntity(pos)
                boundBlockEntity?.let {
                    // The block capability is requested on the north face of the block entity's
                    // position.
                    world.getCapability(Capabilities.ItemHandler.BLOCK, it.blockPos, Direction.NORTH)?.let { cap ->
                        internal = cap
                        bound = true
                    }
                }
            }
        }
        // Slots 0–26 map to inventory indices 9–35 in rows of nine, and slots 27–35 map to hotbar
        // 0–8; for example si 1, sj 2 gives index 2 + 2*9 = 20 at x 44, y 102.
        run {
            // Inventory
            for (si in 0..2) for (sj in 0..8) this.addSlot(Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18))

            // Hotbar
            for (si in 0..8) this.addSlot(Slot(inv, si, 8 + si * 18, 142))
        }
    }

    /**
     * Always true, so the menu never closes on its own.
     */
    override fun stillValid(player: Player) = true

    override fun quickMoveStack(playerIn: Player, index: Int): ItemStack {
        var original = ItemStack.EMPTY
        val slot = this.slots[index]
        if (slot.hasItem()) {
            val slotStack = slot.item
            original = slotStack.copy()
            if (index < 0) {
                if (!this.moveItemStackTo(slotStack, 0, this.slots.size, true)) return ItemStack.EMPTY
                slot.onQuickCraft(slotStack, original)
            } else {
                // The range 0 until 0 is empty, so this call moves nothing and control always
                // reaches the swap: a stack from slots 0–26 goes to 27–35 starting at 35, and a
                // hotbar stack goes to 0–26 starting at 0.
                if (!this.moveItemStackTo(slotStack, 0, 0, false)) {
                    if (index < 27) {
                        if (!this.moveItemStackTo(slotStack, 27, this.slots.size, true)) return ItemStack.EMPTY
                    } else {
                        if (!this.moveItemStackTo(slotStack, 0, 27, false)) return ItemStack.EMPTY
                    }
                    return ItemStack.EMPTY
                }
            }
            if (slotStack.count == 0) {
                slot.set(ItemStack.EMPTY)
            } else {
                slot.setChanged()
            }
            if (slotStack.count == original.count) return ItemStack.EMPTY
            slot.onTake(playerIn, slotStack)
        }
        return original
    }

    /**
     * Works in two passes. First it tops up non-empty slots holding the same item and components,
     * up to the smaller of the slot and stack limits. Then it places the rest into the first empty
     * slot that accepts it and stops there. A reverse walk goes from endIndex - 1 down to
     * startIndex, and an empty range returns false.
     */
    override fun moveItemStackTo(stack: ItemStack, startIndex: Int, endIndex: Int, reverseDirection: Boolean): Boolean {
        var moved = false
        var i = startIndex
        if (reverseDirection) {
            i = endIndex - 1
        }
        if (stack.isStackable) {
            while (!stack.isEmpty) {
                if (if (!reverseDirection) i >= endIndex else i < startIndex) break
                val slot = this.slots[i]
                val itemstack = slot.item
                if (slot.mayPlace(itemstack) && !itemstack.isEmpty && ItemStack.isSameItemSameComponents(stack, itemstack)) {
                    val total = itemstack.count + stack.count
                    val maxSize = min(slot.maxStackSize, stack.maxStackSize)
                    if (total <= maxSize) {
                        stack.count = 0
                        itemstack.count = total
                        slot.set(itemstack)
                        moved = true
                    } else if (itemstack.count < maxSize) {
                        stack.shrink(maxSize - itemstack.count)
                        itemstack.count = maxSize
                        slot.set(itemstack)
                        moved = true
                    }
                }
                if (reverseDirection) {
                    --i
                } else {
                    ++i
                }
            }
        }
        if (!stack.isEmpty) {
            i = if (reverseDirection) endIndex - 1 else startIndex
            while (true) {
                if (if (!reverseDirection) i >= endIndex else i < startIndex) break
                val slot = this.slots[i]
                val itemstack = slot.item
                // Only one empty slot is filled, taking at most that slot's limit, and any excess
                // stays in the stack.
                if (itemstack.isEmpty && slot.mayPlace(stack)) {
                    if (stack.count > slot.maxStackSize) {
                        slot.setByPlayer(stack.split(slot.maxStackSize))
                    } else {
                        slot.setByPlayer(stack.split(stack.count))
                    }
                    slot.setChanged()
                    moved = true
                    break
                }
                if (reverseDirection) {
                    --i
                } else {
                    ++i
                }
            }
        }
        return moved
    }

    override fun removed(playerIn: Player) {
        super.removed(playerIn)
        // A bound handler keeps its contents. Otherwise, on the server, each internal slot is
        // extracted at its full count and returned to a living, connected player's inventory, or
        // dropped in the world.
        if (bound || playerIn !is ServerPlayer) return
        if (playerIn.isAlive && !playerIn.hasDisconnected()) {
            for (j in 0..<internal.slots) {
                playerIn.inventory.placeItemBackInInventory(internal.extractItem(j, internal.getStackInSlot(j).count, false))
            }
        } else {
            for (j in 0..<internal.slots) {
                playerIn.drop(internal.extractItem(j, internal.getStackInSlot(j).count, false), false)
            }
        }
    }
}
