// Stand-in for the host's StructureTemplate: a template by id; its blocks are not read, placing it is reported.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ConsoleHost;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class StructureTemplate {
    private final ResourceLocation id;
    private final boolean shipped;

    StructureTemplate(ResourceLocation id, boolean shipped) { this.id = id; this.shipped = shipped; }

    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (!shipped) return false;
        ConsoleHost.log("structure " + id + " placed at " + pos + " in " + level.getLevel().dimension().location());
        return true;
    }
}
