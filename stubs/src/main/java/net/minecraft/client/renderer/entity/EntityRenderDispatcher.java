// Stand-in for the host's EntityRenderDispatcher: the renderer of each entity type, made when the client starts.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public void onResourceManagerReload() { renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()); }

    /** The renderer of this entity, or null if its type has none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) { return (EntityRenderer<? super T>) renderers.get(entity.getType()); }
}
