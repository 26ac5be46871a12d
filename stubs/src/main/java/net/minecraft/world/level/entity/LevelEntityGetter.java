// Stand-in for the host's LevelEntityGetter: the entities of a level, visited by type.
package net.minecraft.world.level.entity;

import net.minecraft.util.AbortableIterationConsumer;

public interface LevelEntityGetter<T> {
    <U extends T> void get(EntityTypeTest<T, U> test, AbortableIterationConsumer<U> consumer);
}
