/*
 * Base for cosmetic models: the constructor fetches the renderer's main player model once and
 * keeps it in playerModel, so a subclass works with that same model instance.
 */
package base.cosmetic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.RenderPlayer;

/** A cosmetic's model, drawn on a player renderer's player model. */
public class CosmeticModelBase extends ModelBase {

    protected final ModelPlayer playerModel;

    public CosmeticModelBase(RenderPlayer player) {
        this.playerModel = player.getMainModel();
    }

    /**
     * Declared public here and only delegates to ModelBase, so code outside the model class can
     * set texture offsets.
     */
    @Override
    public void setTextureOffset(String partName, int x, int y) {
        super.setTextureOffset(partName, x, y);
    }
}
