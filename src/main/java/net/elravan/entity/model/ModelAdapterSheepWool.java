/*
 * Supplies the custom wool model for sheep and plugs it into the game's sheep renderer. makeModel
 * builds the ModelSheep1 that makeEntityRender later casts and hands to a fresh wool layer.
 * makeEntityRender looks up the registered sheep renderer, strips any wool layers it already
 * carries, and adds one layer that draws with the given model. A static block fills an int table
 * and then a string table, and the constructor and warnings read names from them.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelSheep1;
import net.minecraft.client.model.ModelSheep2;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSheep;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.layers.LayerSheepWool;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.src.Config;

public class ModelAdapterSheepWool extends ModelAdapterQuadruped {

   public ModelAdapterSheepWool() {
      // The shadow size of 0.7 matches the one used when a replacement RenderSheep is built below.
      super(EntitySheep.class, stringTable[intTable[0]], 0.7F);
   }

   @Override
   public ModelBase makeModel() {
      // makeEntityRender casts its model argument to ModelSheep1, so this type must stay in step
      // with that cast.
      return new ModelSheep1();
   }

   @Override
   public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
      RenderManager renderManager = Minecraft.getMinecraft().getRenderManager();
      Render render = (Render)renderManager.getEntityRenderMap().get(EntitySheep.class);
      // A null map entry also fails the instanceof test, so it ends here too, with the warning
      // text ending in "null".
      if(isZero(render instanceof RenderSheep ? 1 : 0)) {
         Config.warn(String.valueOf((new StringBuilder(stringTable[intTable[1]])).append(render)));
         return null;
      } else {
         // When the registered renderer reports no entity class, a new RenderSheep with a
         // ModelSheep2 body and 0.7 shadow is built and modified instead.
         if(isNull(render.getEntityClass())) {
            render = new RenderSheep(renderManager, new ModelSheep2(), 0.7F);
         }

         RenderSheep renderSheep = (RenderSheep)render;
         List<LayerRenderer<EntitySheep>> layerRenderers = renderSheep.getLayerRenderers();
         Iterator it = layerRenderers.iterator();
         LayerRenderer layer;

         // Drop any existing wool layers before adding the custom one
         while(!isZero(it.hasNext() ? 1 : 0)) {
            layer = (LayerRenderer)it.next();
            if(isNonZero(layer instanceof LayerSheepWool ? 1 : 0)) {
               it.remove();
            }
         }

         LayerSheepWool woolLayer = new LayerSheepWool(renderSheep);
         // This cast throws ClassCastException for any model that is not a ModelSheep1, such as
         // one not made by makeModel.
         woolLayer.sheepModel = (ModelSheep1)model;
         renderSheep.addLayer(woolLayer);
         return renderSheep;
      }
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static void initIntTable() {
      intTable = new int[3];
      intTable[0] = (0x51 ^ 0xc) & ~(0xd9 ^ 0x84);
      intTable[1] = " ".length();
      intTable[2] = "  ".length();
   }

   private static void initStringTable() {
      // The table length comes from intTable, so initIntTable must run first, and the static block
      // keeps that order.
      stringTable = new String[intTable[2]];
      stringTable[intTable[0]] = decryptCipher("", "");
      stringTable[intTable[1]] = xorDecode("", "");
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = intTable[0];

      while(isLessThan(index, length)) {
         char c = chars[index];
         // The modulo wraps the key index, so a key shorter than the text repeats from its start.
         builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
         if(-" ".length() == (0x13 ^ 0x17)) {
            return null;
         }
      }

      return String.valueOf(builder);
   }

   // Decrypts Base64 input with a key derived from the digest of the key string
   private static String decryptCipher(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher;
         (cipher = Cipher.getInstance("")).init(intTable[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isLessThan(int n, int n2) {
      return n < n2;
   }

   static {
      initIntTable();
      initStringTable();
   }

   private static String[] stringTable;
   private static int[] intTable;
}
