/*
 * Groups block matchers under one numeric alias id. It answers three questions: whether a block id
 * with metadata falls under the alias, which matchers concern a given block id, and which distinct
 * block ids the alias covers. Each query walks matchBlocks in array order, and the array is kept
 * as passed in. The static block fills the number table before the text table that toString uses.
 */
package net.elravan.shaders;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;
import net.elravan.config.MatchBlock;

public class BlockAlias {
   private int blockAliasId;
   private MatchBlock[] matchBlocks;
   private static int[] constants;
   private static String[] strings;

   public BlockAlias(int blockAliasId, MatchBlock[] matchBlocks) {
      this.blockAliasId = blockAliasId;
      this.matchBlocks = matchBlocks;
   }

   /**
    * Returns true as soon as any matcher accepts the id and metadata. Returns false when none does
    * or the array is empty. The ternary maps each result to 1 or 0, and isNonZero turns that back
    * into a boolean.
    */
   public boolean matches(int blockId, int metadata) {
      for (int i = constants[0]; isLess(i, this.matchBlocks.length); i++) {
         MatchBlock matchBlock = this.matchBlocks[i];
         if (isNonZero(matchBlock.matches(blockId, metadata) ? constants[1] : constants[0])) {
            return constants[1] != 0;
         }
      }

      return constants[0] != 0;
   }

   public int getBlockAliasId() {
      return this.blockAliasId;
   }

   /**
    * Filters by block id only, ignoring metadata, and keeps array order. Returns an empty array
    * when no matcher has that id.
    */
   public MatchBlock[] getMatchBlocks(int blockId) {
      List<MatchBlock> list = new ArrayList<>();

      for (int i = constants[0]; isLess(i, this.matchBlocks.length); i++) {
         MatchBlock matchBlock = this.matchBlocks[i];
         if (isEqual(matchBlock.getBlockId(), blockId)) {
            list.add(matchBlock);
         }
      }

      return list.toArray(new MatchBlock[list.size()]);
   }

   /**
    * The HashSet drops repeats, so two matchers for block 5 give a single 5. The returned ids
    * follow the set's iteration order, not the order of matchBlocks.
    */
   public int[] getMatchBlockIds() {
      Set<Integer> blockIds = new HashSet<>();

      for (int i = constants[0]; isLess(i, this.matchBlocks.length); i++) {
         MatchBlock matchBlock = this.matchBlocks[i];
         int blockId = matchBlock.getBlockId();
         blockIds.add(blockId);
      }

      Integer[] boxedIds = blockIds.toArray(new Integer[blockIds.size()]);
      return Config.toPrimitive(boxedIds);
   }

   @Override
   public String toString() {
      // Two decoded texts frame the alias id and the matcher list.
      return strings[constants[0]] + this.blockAliasId + strings[constants[1]] + Config.arrayToString(this.matchBlocks);
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   /**
    * Base64-decodes the text as UTF-8, then XORs each char with the key, cycling through it by
    * keyIndex modulo the key length.
    */
   private static String xorDecode(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] textChars = text.toCharArray();
      int length = textChars.length;

      for (int i = constants[0]; isLess(i, length); i++) {
         char c = textChars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }

   /**
    * Cuts the key's digest to 8 bytes for DES and decrypts the Base64 data in mode 2, which is
    * Cipher.DECRYPT_MODE. If any step throws, the stack trace is printed and null is returned.
    */
   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // initConstants must run first, because initStrings and both decoders index into constants.
      initConstants();
      initStrings();
   }

   // Lookup table used in place of integer literals
   private static void initConstants() {
      constants = new int[4];
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 2;
      constants[3] = 8;
   }

   private static void initStrings() {
      strings = new String[constants[2]];
      strings[constants[0]] = xorDecode("", "");
      strings[constants[1]] = decryptDes("", "");
   }
}
