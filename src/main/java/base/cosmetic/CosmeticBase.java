/*
 * Base for cosmetic layers of the player renderer. The renderer calls doRenderLayer for each
 * player it draws. That call passes on to the subclass's render only for players that have player
 * info and are not invisible. Subclasses can reach the renderer through playerRenderer.
 */
package base.cosmetic;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

/** A layer of the player renderer that draws one cosmetic. */
public abstract class CosmeticBase implements LayerRenderer<AbstractClientPlayer> {

    protected final RenderPlayer playerRenderer;

    public CosmeticBase(RenderPlayer playerRenderer) {
        this.playerRenderer = playerRenderer;
    }

    @Override
    public void doRenderLayer(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // A player with no player info, or one flagged invisible, gets no cosmetic from this
        // layer, and no subclass code runs for them.
        if (player.hasPlayerInfo() && !player.isInvisible()) {
            this.render(player, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    public abstract void render(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale);

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
