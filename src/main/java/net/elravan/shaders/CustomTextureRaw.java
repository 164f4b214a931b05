/*
 * Creates an OpenGL texture object for one of several targets, uploads raw pixel data from a
 * buffer into it, and sets its wrap and filter parameters, exposing the id and texture unit
 * through ICustomTexture. The constructor generates a texture name and binds it to getTarget(). It
 * then branches on the type to call the matching glTexImage function and set parameters, and
 * finally unbinds. Every GL enum it passes comes from a static table filled by the static
 * initializer, which runs when the class is initialized and so before any instance is built.
 * deleteTexture frees the name and resets the id to 0.
 */
package net.elravan.shaders;

import java.nio.ByteBuffer;

import net.elravan.texture.InternalFormat;
import net.elravan.texture.PixelFormat;
import net.elravan.texture.PixelType;
import net.elravan.texture.TextureType;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class CustomTextureRaw implements ICustomTexture{
   private int textureId;
   private int textureUnit;
   private TextureType type;
   /**
    * Index 5 holds 0, which serves as the mip level, the border width, the target binding that
    * unbinds, and the cleared texture id.
    */
   private static int[] constants;
   
   private static void initConstants() {
      constants = new int[14];
      // GL_CLAMP_TO_EDGE
      constants[0] = 0x812F;
      // GL_REPEAT
      constants[1] = 0x2901;
      // GL_LINEAR
      constants[2] = 0x2601;
      // GL_NEAREST
      constants[3] = 0x2600;
      // GL_TEXTURE_1D
      constants[4] = 0x0DE0;
      constants[5] = 0;
      // GL_TEXTURE_WRAP_S
      constants[6] = 0x2802;
      // GL_TEXTURE_MAG_FILTER
      constants[7] = 0x2800;
      // GL_TEXTURE_MIN_FILTER
      constants[8] = 0x2801;
      // GL_TEXTURE_2D
      constants[9] = 0x0DE1;
      // GL_TEXTURE_WRAP_T
      constants[10] = 0x2803;
      // GL_TEXTURE_3D
      constants[11] = 0x806F;
      // GL_TEXTURE_WRAP_R
      constants[12] = 0x8072;
      // GL_TEXTURE_RECTANGLE
      constants[13] = 0x84F5;
   }
   
   private static boolean isPositive(final int n) {
      return n > 0;
   }
   
   public CustomTextureRaw(final TextureType type, final InternalFormat internalformat, final int width, final int height, final int depth, final PixelFormat pixelFormat, final PixelType pixelType, final ByteBuffer pixels, final int textureUnit, final boolean blur, final boolean clamp) {
      this.type = type;
      this.textureUnit = textureUnit;
      this.textureId = GL11.glGenTextures();
      // The texture must be bound first because glTexImage and glTexParameteri act on whatever
      // texture is bound to the target.
      GL11.glBindTexture(this.getTarget(), this.textureId);
      final int wrap = wrapMode(clamp);
      final int filter = filterMode(blur);
      // Each case sets wrap on every axis its target has: S for 1D, S and T for 2D and rectangle,
      // and S, T and R for 3D. Min and mag filters share one value. Any other type only binds and
      // unbinds, so no image is uploaded.
      switch (type) {
      case TEXTURE_1D:
         GL11.glTexImage1D(constants[4], constants[5], internalformat.getId(), width, constants[5], pixelFormat.getId(), pixelType.getId(), pixels);
         GL11.glTexParameteri(constants[4], constants[6], wrap);
         GL11.glTexParameteri(constants[4], constants[7], filter);
         GL11.glTexParameteri(constants[4], constants[8], filter);
         break;
      case TEXTURE_2D:
         GL11.glTexImage2D(constants[9], constants[5], internalformat.getId(), width, height, constants[5], pixelFormat.getId(), pixelType.getId(), pixels);
         GL11.glTexParameteri(constants[9], constants[6], wrap);
         GL11.glTexParameteri(constants[9], constants[10], wrap);
         GL11.glTexParameteri(constants[9], constants[7], filter);
         GL11.glTexParameteri(constants[9], constants[8], filter);
         break;
      case TEXTURE_3D:
         GL12.glTexImage3D(constants[11], constants[5], internalformat.getId(), width, height, depth, constants[5], pixelFormat.getId(), pixelType.getId(), pixels);
         GL11.glTexParameteri(constants[11], constants[6], wrap);
         GL11.glTexParameteri(constants[11], constants[10], wrap);
         GL11.glTexParameteri(constants[11], constants[12], wrap);
         GL11.glTexParameteri(constants[11], constants[7], filter);
         GL11.glTexParameteri(constants[11], constants[8], filter);
         break;
      case TEXTURE_RECTANGLE:
         GL11.glTexImage2D(constants[13], constants[5], internalformat.getId(), width, height, constants[5], pixelFormat.getId(), pixelType.getId(), pixels);
         GL11.glTexParameteri(constants[13], constants[6], wrap);
         GL11.glTexParameteri(constants[13], constants[10], wrap);
         GL11.glTexParameteri(constants[13], constants[7], filter);
         GL11.glTexParameteri(constants[13], constants[8], filter);
         break;
      default:
         break;
      }
      // Binding 0 leaves no texture bound, so later GL calls on this target cannot change this
      // texture.
      GL11.glBindTexture(this.getTarget(), constants[5]);
   }
   
   @Override
   public int getTarget() {
      return this.type.getId();
   }
   
   /**
    * Clamp to edge when clamp is true, otherwise repeat.
    */
   private static int wrapMode(final boolean clamp) {
      if (clamp) {
         return constants[0];
      }
      return constants[1];
   }
   
   @Override
   public void deleteTexture() {
      // Setting the id to 0 afterwards turns any second call into a no-op, so the name is freed at
      // most once.
      if (isPositive(this.textureId)) {
         GL11.glDeleteTextures(this.textureId);
         this.textureId = constants[5];
      }
   }
   
   /**
    * Linear filtering when blur is true, nearest otherwise.
    */
   private static int filterMode(final boolean blur) {
      if (blur) {
         return constants[2];
      }
      return constants[3];
   }
   
   @Override
   public int getTextureId() {
      return this.textureId;
   }
   
   @Override
   public int getTextureUnit() {
      return this.textureUnit;
   }
   
   static {
      // Fills the table before any constructor or helper reads it.
      initConstants();
   }
}
