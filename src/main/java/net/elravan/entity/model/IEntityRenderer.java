package net.elravan.entity.model;

/**
 * A renderer an adapter hands back: the host's entity renderers and tile-entity renderers. A stock
 * renderer of the host has no entity class; one made for a custom model has the class it draws.
 */
public interface IEntityRenderer {
    /**
     * Null for a stock host renderer, which tells stock renderers apart from custom-model ones.
     */
    Class getEntityClass();
}
