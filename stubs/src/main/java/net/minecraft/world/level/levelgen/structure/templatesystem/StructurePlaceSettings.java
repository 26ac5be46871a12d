// Stand-in for the host's StructurePlaceSettings.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

/**
 * Setters drop their values, which the game's version stores.
 */
public class StructurePlaceSettings {
    public StructurePlaceSettings setRotation(Rotation rotation) { return this; }
    public StructurePlaceSettings setMirror(Mirror mirror) { return this; }
    public StructurePlaceSettings setIgnoreEntities(boolean ignore) { return this; }
}
