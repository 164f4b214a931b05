/*
 * Square button that stretches its whole image over itself and dims it to alpha 0.8 while hovered;
 * its id and clicks work as for any GuiButton.
 */
package base.util.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/** A square button that shows an image instead of a label. */
public class ImageButton extends GuiButton {

    private final ResourceLocation image;

    public ImageButton(int buttonId, int x, int y, int size, ResourceLocation image) {
        super(buttonId, x, y, size, size, "");
        this.image = image;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
            // Hover is recomputed on each draw with exclusive right and bottom edges, so a
            // 20-pixel button at x 10 covers mouse x 10 to 29.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width
                    && mouseY < this.yPosition + this.height;
            GlStateManager.color(1.0F, 1.0F, 1.0F, this.hovered ? 0.8F : 1.0F);
            mc.getTextureManager().bindTexture(this.image);
            // UV from 0, with the texture size set to the drawn size, maps the full image onto the
            // button.
            Gui.drawModalRectWithCustomSizedTexture(this.xPosition, this.yPosition, 0.0F, 0.0F, this.width, this.height,
                    this.width, this.height);
        }
    }
}
