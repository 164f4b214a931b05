/*
 * Builds a default texture at construction by creating an int image through ShadersTex and
 * uploading it to this texture's multi-texture id. The image sizes and the filtering flag are read
 * from a constants table filled in a static initializer.
 */
package net.elravan.shaders;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.resources.IResourceManager;

public class DefaultTexture extends AbstractTexture{
   private static int[] constants;
   
   @Override
   public void loadTexture(final IResourceManager resourceManager) {
      final int[] image = ShadersTex.createAIntImage(constants[0], constants[1]);
      final int multiTexID = this.getMultiTexID();
      // One flag drives both linear filtering and clamping, and it is true exactly when
      // constants[2] is nonzero.
      final boolean linearAndClamp = constants[2] != 0;
      ShadersTex.setupTexture(multiTexID, image, constants[0], constants[0], linearAndClamp, linearAndClamp);
   }
   
   private static void initConstants() {
      constants = new int[3];
      constants[0] = " ".length();
      constants[1] = -" ".length();
      constants[2] = ((0x43 ^ 0x7F) & ~(0x3B ^ 0x7));
   }
   
   public DefaultTexture() {
      // loadTexture never reads its resource manager, so null is passed.
      this.loadTexture(null);
   }
   
   static {
      initConstants();
   }
}
