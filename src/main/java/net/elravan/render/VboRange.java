/*
 * Describes one span of a buffer by start position and size, with each range owning a linked-list
 * node through which its neighbours are reached. getNext and getPrev go through the adjacent
 * nodes, so the order of ranges comes from how those nodes are linked. The static block fills the
 * number table before the text table, because the decoders and the fields read it.
 */
package net.elravan.render;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.util.LinkedList;

public class VboRange {
   /**
    * Starts at -1 until setPosition is called. The static block has already filled constants
    * before any instance exists, so this read is valid.
    */
   private int position = constants[0];
   private int size;
   private LinkedList.Node<VboRange> node;
   private static String[] strings;
   private static int[] constants;

   public int getSize() {
      return this.size;
   }

   public int getPosition() {
      return this.position;
   }

   /**
    * This is the exclusive end of the range. Position 100 with size 20 gives 120, where a
    * following range would begin.
    */
   public int getPositionNext() {
      return this.position + this.size;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public LinkedList.Node<VboRange> getNode() {
      return this.node;
   }

   /**
    * Returns null at the tail of the list. The node is made in the constructor, so it is never
    * null here.
    */
   public VboRange getNext() {
      LinkedList.Node next = this.node.getNext();
      return isNull(next) ? null : (VboRange)next.getItem();
   }

   public VboRange getPrev() {
      LinkedList.Node prev = this.node.getPrev();
      return isNull(prev) ? null : (VboRange)prev.getItem();
   }

   @Override
   public String toString() {
      return "" + this.position + strings[constants[1]] + this.size + strings[constants[2]] + (this.position + this.size);
   }

   public VboRange() {
      this.size = constants[1];
      // The node holds this range as its item, which lets getNext and getPrev turn a neighbouring
      // node back into its range.
      this.node = new LinkedList.Node(this);
   }

   private static boolean isLess(int first, int second) {
      return first < second;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Base64-decodes the text as UTF-8, then XORs each char with the key chars in turn, wrapping
    * around. With a 3-char key, char 4 uses key char 1.
    */
   private static String xorDecode(String text, String key) {
      text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[1];
      char[] textChars = text.toCharArray();
      int length = textChars.length;

      for (int i = constants[1]; isLess(i, length); i++) {
         char c = textChars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }

   /**
    * Keeps the first 8 bytes of the key's digest as the DES key and decrypts the Base64 data in
    * mode 2, which is Cipher.DECRYPT_MODE. Any exception is printed and null is returned.
    */
   private static String decryptDes(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // The order matters because initStrings and both decoders index into constants.
      initConstants();
      initStrings();
   }

   // Lookup table used in place of integer literals
   private static void initConstants() {
      constants = new int[5];
      constants[0] = -1;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 2;
      constants[4] = 8;
   }

   private static void initStrings() {
      strings = new String[constants[3]];
      strings[constants[1]] = xorDecode("", "");
      strings[constants[2]] = decryptDes("", "");
   }
}
