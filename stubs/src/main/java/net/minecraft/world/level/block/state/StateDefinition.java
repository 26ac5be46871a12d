// Stand-in for the host's StateDefinition: the properties a block's states have (none in this stand-in).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public Property<?> getProperty(String name) { return null; }
}
