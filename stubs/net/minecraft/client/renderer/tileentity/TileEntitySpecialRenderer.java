// Stand-in for the game host (not rebuilt): a tile-entity renderer: its dispatcher; it is the client's IEntityRenderer (a stock renderer has no entity class).
package net.minecraft.client.renderer.tileentity;

import net.elravan.entity.model.IEntityRenderer;

import net.minecraft.tileentity.TileEntity;

public abstract class TileEntitySpecialRenderer<T extends TileEntity> implements IEntityRenderer {
    protected TileEntityRendererDispatcher rendererDispatcher;
    private Class entityClass;

    public void setRendererDispatcher(TileEntityRendererDispatcher rendererDispatcherIn) {
        this.rendererDispatcher = rendererDispatcherIn;
    }

    @Override
    public Class getEntityClass() {
        return this.entityClass;
    }
}
