package net.elravan;

import net.minecraft.entity.Entity;

/** The light an entity gives off around itself. */
public class DynamicLight {
    /**
     * Bound to one entity for its whole life; the reference is final.
     */
    private final Entity entity;

    public DynamicLight(Entity entity) {
        this.entity = entity;
    }
}
