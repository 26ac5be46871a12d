// Stand-in for the host's RandomizableContainerBlockEntity: a container block entity that may wait for a loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    private String lootTable;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /**
     * Reads the table name only; the game's version also reads a LootTableSeed value.
     */
    protected boolean tryLoadLootTable(CompoundTag tag) {
        lootTable = tag.contains("LootTable") ? tag.getString("LootTable") : null;
        return lootTable != null;
    }

    protected boolean trySaveLootTable(CompoundTag tag) {
        if (lootTable != null) tag.putString("LootTable", lootTable);
        return lootTable != null;
    }
}
