// Stand-in for the game host (not rebuilt): a living entity's renderer: its model and its layers, which run on every render.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class RendererLivingEntity<T extends EntityLivingBase> extends Render<T> {
    public ModelBase mainModel;
    protected List<LayerRenderer<T>> layerRenderers = new ArrayList<>();

    public RendererLivingEntity(ModelBase modelBaseIn, float shadowSizeIn) {
        this.mainModel = modelBaseIn;
        this.shadowSize = shadowSizeIn;
    }

    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean addLayer(U layer) {
        return this.layerRenderers.add((LayerRenderer<T>) layer);
    }

    public ModelBase getMainModel() {
        return this.mainModel;
    }

    public List<LayerRenderer<T>> getLayerRenderers() {
        return this.layerRenderers;
    }

    @Override
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float yaw = entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks;
        float ageInTicks = entity.ticksExisted + partialTicks;
        // The game computes limb swing and head-minus-body yaw from the entity; this stub passes 0
        // for both swing values and body yaw as head yaw.
        this.mainModel.render(entity, 0.0F, 0.0F, ageInTicks, yaw, entity.rotationPitch, 0.0625F);
        for (LayerRenderer<T> layer : this.layerRenderers) {
            layer.doRenderLayer(entity, 0.0F, 0.0F, partialTicks, ageInTicks, yaw, entity.rotationPitch, 0.0625F);
        }
    }
}
