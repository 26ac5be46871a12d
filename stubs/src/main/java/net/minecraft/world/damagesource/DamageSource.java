// Stand-in for the host's DamageSource: a damage type with the entity that dealt it and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity;
    }
    public DamageSource(Holder<DamageType> type) { this(type, null, null); }

    public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
    public String getMsgId() { return type.value().msgId(); }
    public Entity getDirectEntity() { return directEntity; }
    public Entity getEntity() { return causingEntity; }
}
