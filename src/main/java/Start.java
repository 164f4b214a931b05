/*
 * Launches the game by building a fixed list of leading arguments and passing them, followed by
 * the command-line arguments, to Main.main. The static block first fills an index table, then
 * fills a string table through three helpers: a Base64-and-XOR decoder and DES and AES decrypters.
 * All three read the index table, so it must be filled first. main then copies the strings, in
 * table order, ahead of the caller's arguments.
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.main.Main;

public class Start {

  /**
   * Index table: slot 0 evaluates to 10, the length of both string arrays, and slots 1 to 10
   * evaluate to the indices 0 to 9 in order. Slot 3 (value 2) doubles as Cipher.DECRYPT_MODE and
   * slot 9 (value 8) as the DES key length.
   */
  private static int[] intConstants;
  private static String[] decryptedStrings;

  public Start() {
  }

  static {
    // Order matters: initStrings and every helper index through intConstants, so running it second
    // would throw NullPointerException.
    initIntConstants();
    initStrings();
  }

  private static void initIntConstants() {
    intConstants = new int[11];
    // 166 ^ 172 = 10, the table length.
    intConstants[0] = (115 + 35 - 115 + 131) ^ (132 + 29 - 134 + 145);
    // Both halves evaluate to 24, so 24 & ~24 gives 0, the first index.
    intConstants[1] =
        (162 ^ 186 ^ (196 ^ 134) & ~(106 ^ 40)) & ((69 ^ 127 ^ (79 ^ 109)) ^ -1);
    intConstants[2] = 1;
    intConstants[3] = 2;
    intConstants[4] = 3;
    intConstants[5] = 166 ^ 162;
    intConstants[6] = 37 ^ 32;
    intConstants[7] = 164 ^ 162;
    intConstants[8] = 42 ^ 45;
    intConstants[9] = 123 ^ 115;
    intConstants[10] = (124 ^ 0) ^ (244 ^ 129);
  }

  private static void initStrings() {
    decryptedStrings = new String[intConstants[0]];
    decryptedStrings[intConstants[1]] = decryptDes("", "");
    decryptedStrings[intConstants[2]] = decodeXor("", "");
    decryptedStrings[intConstants[3]] = decodeXor("", "");
    decryptedStrings[intConstants[4]] = decryptDes("", "");
    decryptedStrings[intConstants[5]] = decryptAes("", "");
    decryptedStrings[intConstants[6]] = decryptDes("", "");
    decryptedStrings[intConstants[7]] = decodeXor("", "");
    decryptedStrings[intConstants[8]] = decodeXor("", "");
    decryptedStrings[intConstants[9]] = decryptDes("", "");
    decryptedStrings[intConstants[10]] = decryptAes("", "");
  }

  public static void main(String[] args) {
    // Slot i receives string i, so the fixed arguments keep their table order ahead of the
    // caller's.
    String[] leadingArgs = new String[intConstants[0]];
    leadingArgs[intConstants[1]] = decryptedStrings[intConstants[1]];
    leadingArgs[intConstants[2]] = decryptedStrings[intConstants[2]];
    leadingArgs[intConstants[3]] = decryptedStrings[intConstants[3]];
    leadingArgs[intConstants[4]] = decryptedStrings[intConstants[4]];
    leadingArgs[intConstants[5]] = decryptedStrings[intConstants[5]];
    leadingArgs[intConstants[6]] = decryptedStrings[intConstants[6]];
    leadingArgs[intConstants[7]] = decryptedStrings[intConstants[7]];
    leadingArgs[intConstants[8]] = decryptedStrings[intConstants[8]];
    leadingArgs[intConstants[9]] = decryptedStrings[intConstants[9]];
    leadingArgs[intConstants[10]] = decryptedStrings[intConstants[10]];
    Main.main(concat(leadingArgs, args));
  }

  /**
   * Arrays.copyOf keeps the runtime component type of first and pads the new tail with nulls,
   * which arraycopy then fills from index 0 of second; for example, 10 leading plus 2 given
   * arguments give 12 entries, with the given ones at 10 and 11.
   */
  public static <T> T[] concat(T[] first, T[] second) {
    T[] joined = Arrays.copyOf(first, first.length + second.length);
    System.arraycopy(second, intConstants[1], joined, first.length, second.length);
    return joined;
  }

  /**
   * Hashes the key text and keeps the first 8 bytes, since a DES key is 8 bytes. It then decrypts
   * the Base64 ciphertext and reads the result as UTF-8. Any failure is printed and null is
   * returned, and that null is stored in the string table.
   */
  private static String decryptDes(String encryptedString, String decryptionKey) {
    try {
      SecretKeySpec keySpec =
          new SecretKeySpec(
              Arrays.copyOf(
                  MessageDigest.getInstance("").digest(decryptionKey.getBytes(UTF_8)),
                  intConstants[9]),
              "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(intConstants[3], keySpec);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Base64-decodes the input and XORs each char with the repeating key
  private static String decodeXor(String str, String key) {
    str = new String(Base64.getDecoder().decode(str.getBytes(UTF_8)), UTF_8);
    StringBuilder stringBuilder = new StringBuilder();
    char[] chars = key.toCharArray();
    // The key position starts at 0 and wraps by modulo, so with a 3-char key the fifth char
    // (position 4) uses key char 1; the key needs at least one char whenever the decoded text is
    // non-empty.
    int j = intConstants[1];
    for (char c : str.toCharArray()) {
      stringBuilder.append((char) (c ^ chars[j % chars.length]));
      j++;
    }
    return String.valueOf(stringBuilder);
  }

  /**
   * Same flow as decryptDes, but the whole digest becomes the key, so key length follows the
   * digest output; failures also return null.
   */
  private static String decryptAes(String encryptedString, String decryptionKey) {
    try {
      SecretKeySpec secretKey =
          new SecretKeySpec(
              MessageDigest.getInstance("").digest(decryptionKey.getBytes(UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(intConstants[3], secretKey);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(UTF_8))), UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
