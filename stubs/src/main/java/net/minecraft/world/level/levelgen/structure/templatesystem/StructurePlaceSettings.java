// Stand-in for the host's StructurePlaceSettings (rotation, mirror and the like; none used here).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {}
