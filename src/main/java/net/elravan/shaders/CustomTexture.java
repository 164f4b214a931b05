/*
 * Binds an existing texture object to a shader texture unit and a path, and reports it as a fixed
 * 2D target. getTextureId and deleteTexture both read the GL id from the wrapped object at call
 * time, so they reflect whatever id it holds then. The static block fills the number table first,
 * since initStrings and the three decoders index into it.
 */
package net.elravan.shaders;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureUtil;

public class CustomTexture implements ICustomTexture {
   private int textureUnit;
   private String path;
   private ITextureObject texture;
   private static String[] strings;
   private static int[] constants;

   public CustomTexture(int textureUnit, String path, ITextureObject texture) {
      // These defaults of -1 and null are overwritten at once by the arguments below.
      this.textureUnit = constants[0];
      this.path = null;
      this.texture = null;
      this.textureUnit = textureUnit;
      this.path = path;
      this.texture = texture;
   }

   @Override
   public int getTextureUnit() {
      return this.textureUnit;
   }

   @Override
   public String toString() {
      // The three decoded texts frame the unit, the path and the live GL id. Building this string
      // therefore also depends on the wrapped texture.
      return strings[constants[2]] + this.textureUnit + strings[constants[3]] + this.path + strings[constants[4]] + this.getTextureId();
   }

   public String getPath() {
      return this.path;
   }

   @Override
   public int getTarget() {
      // This is a fixed value and is not read from the wrapped texture.
      return constants[1];
   }

   @Override
   public int getTextureId() {
      // Throws NullPointerException if the constructor was given a null texture. toString goes
      // through here too.
      return this.texture.getGlTextureId();
   }

   public ITextureObject getTexture() {
      return this.texture;
   }

   @Override
   public void deleteTexture() {
      // Frees the GL texture by its current id. The field still refers to the object afterwards.
      TextureUtil.deleteTexture(this.texture.getGlTextureId());
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   /**
    * Base64-decodes the text as UTF-8, then XORs char i with key char i modulo the key length.
    * With a 2-char key, char 3 uses key char 1.
    */
   private static String xorDecode(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[2];
      char[] textChars = text.toCharArray();
      int length = textChars.length;

      for (int i = constants[2]; isLess(i, length); i++) {
         char c = textChars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }

   /**
    * Truncates the key's digest to 8 bytes for DES and decrypts in mode 2, which is
    * Cipher.DECRYPT_MODE. It prints any exception and returns null.
    */
   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Unlike decryptDes, this uses the whole digest as the key instead of cutting it to 8 bytes. It
    * also decrypts in mode 2 and returns null after printing any exception.
    */
   private static String decryptWithKey(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // initConstants must come first, because every decoder and initStrings read constants.
      initConstants();
      initStrings();
   }

   // Lookup table used in place of integer literals
   private static void initConstants() {
      constants = new int[7];
      constants[0] = -1;
      // GL_TEXTURE_2D
      constants[1] = 3553;
      constants[2] = 0;
      constants[3] = 1;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 8;
   }

   private static void initStrings() {
      strings = new String[constants[5]];
      strings[constants[2]] = xorDecode("", "");
      strings[constants[3]] = decryptDes("", "");
      strings[constants[4]] = decryptWithKey("", "");
   }
}
