package net.elravan.entity.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * Ties an entity (or tile-entity) class to its host model: makes the model, names its parts, finds a
 * part by name, and makes a renderer that draws the entity with a given model and shadow size.
 */
public abstract class ModelAdapter {
    /**
     * May hold a tile-entity class as well as an entity class.
     */
    private Class entityClass;
    private String name;
    private float shadowSize;

    public ModelAdapter(Class entityClass, String name, float shadowSize) {
        this.entityClass = entityClass;
        this.name = name;
        this.shadowSize = shadowSize;
    }

    public Class getEntityClass() {
        return this.entityClass;
    }

    public String getName() {
        return this.name;
    }

    public float getShadowSize() {
        return this.shadowSize;
    }

    public abstract ModelBase makeModel();

    public abstract ModelRenderer getModelRenderer(ModelBase model, String modelPart);

    public abstract String[] getModelRendererNames();

    /**
     * shadowSize is passed in separately from getShadowSize, so a caller can use a size other than
     * the adapter's default.
     */
    public abstract IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize);
}
