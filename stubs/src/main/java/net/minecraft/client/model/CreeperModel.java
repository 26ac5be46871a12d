// Stand-in for the host's CreeperModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends EntityModel<T> {
    /**
     * Ignores the root; the host takes its parts from it.
     */
    public CreeperModel(ModelPart root) {}
}
