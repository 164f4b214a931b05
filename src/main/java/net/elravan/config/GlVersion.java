/*
 * Holds an OpenGL-style version of major, minor and release numbers plus an optional suffix, and
 * turns it into a packed integer or a display string. The static block fills two lookup tables
 * when the class loads. The integer table supplies the loop start, array sizes, cipher mode and
 * scaling factors. The string table supplies the separators that toString puts between the
 * numbers. Those separators are built by three decoding helpers, which take their sizes and modes
 * from the integer table, so the integer table has to be filled first.
 */
package net.elravan.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlVersion
{
  private int major;
  private int minor;
  private int release;
  private String suffix;
  private static String[] stringConstants;
  private static int[] intConstants;
  
  /**
   * The order matters: initStringConstants sizes its array and picks its slots from intConstants,
   * so swapping these calls would throw on a null array.
   */
  static
  {
    initIntConstants();
    initStringConstants();
  }
  
  /**
   * Fills four slots (size intConstants[7] = 4) at indices 0, 1, 2 and 3; slots 0 and 1 are the
   * separators used without a suffix, slots 2 and 3 those used with one.
   */
  private static void initStringConstants()
  {
    stringConstants = new String[intConstants[7]];
    stringConstants[intConstants[0]] = decryptCipher("", "");
    stringConstants[intConstants[4]] = decryptDes("", "");
    stringConstants[intConstants[5]] = decodeXorBase64("", "");
    stringConstants[intConstants[6]] = decryptDes("", "");
  }
  
  /**
   * Hashes the password to form the key, Base64-decodes the text and decrypts it; mode
   * intConstants[5] is 2, Cipher.DECRYPT_MODE. Any exception is printed and null is returned
   * instead.
   */
  private static String decryptCipher(String text, String password)
  {
    try
    {
      MessageDigest digest = MessageDigest.getInstance("");
      
      SecretKeySpec key = new SecretKeySpec(digest.digest(password.getBytes(StandardCharsets.UTF_8)), "");
      
      Cipher cipher = Cipher.getInstance("");
      cipher.init(intConstants[5], key);
      
      return new String(cipher
        .doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace(); }
    return null;
  }
  
  /**
   * Like decryptCipher but with DES, whose key must be exactly 8 bytes, so the digest is cut or
   * padded to intConstants[8] = 8 bytes by Arrays.copyOf.
   */
  private static String decryptDes(String text, String password)
  {
    try
    {
      MessageDigest digest = MessageDigest.getInstance("");
      
      SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest
        .digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
      
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(intConstants[5], key);
      
      return new String(cipher
        .doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace(); }
    return null;
  }
  
  /**
   * Base64-decodes the text as UTF-8, then XORs each character with the key characters in turn,
   * cycling through the key.
   */
  private static String decodeXorBase64(String text, String key)
  {
    text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    
    StringBuilder result = new StringBuilder();
    
    char[] keys = key.toCharArray();
    int j = intConstants[0];
    char[] chars;
    int i = (chars = text.toCharArray()).length;
    for (int g = intConstants[0]; isLessThan(g, i); g++)
    {
      char value = chars[g];
      
      // The in-place modulo wraps the key index back to 0 after the last key character, so a
      // 3-char key is applied as 0,1,2,0,1,...
      int r = value ^ keys[j %= keys.length];
      result.append((char)r);
      j++;
    }
    return String.valueOf(result);
  }
  
  private static void initIntConstants()
  {
    intConstants = new int[9];
    intConstants[0] = 0;
    intConstants[1] = 9;
    intConstants[2] = 100;
    intConstants[3] = 10;
    intConstants[4] = 1;
    intConstants[5] = 2;
    intConstants[6] = 3;
    intConstants[7] = 4;
    intConstants[8] = 8;
  }
  
  private static boolean isNull(Object o)
  {
    return o == null;
  }
  
  private static boolean isGreaterThan(int value, int current)
  {
    return value > current;
  }
  
  private static boolean isLessThan(int value, int current)
  {
    return value < current;
  }
  
  public GlVersion(int major, int minor, int release, String suffix)
  {
    this.major = major;
    this.minor = minor;
    this.release = release;
    this.suffix = suffix;
  }
  
  public GlVersion(int major, int minor, int release)
  {
    this(major, minor, release, null);
  }
  
  /**
   * Release defaults to 0 and the suffix to null, so toString takes its no-suffix branch.
   */
  public GlVersion(int major, int minor)
  {
    this(major, minor, intConstants[0]);
  }
  
  public int getMajor()
  {
    return this.major;
  }
  
  public int getMinor()
  {
    return this.minor;
  }
  
  public int getRelease()
  {
    return this.release;
  }
  
  /**
   * Packs the version as major*100 + minor*10 + release, with special cases for two-digit parts.
   */
  public int toInt()
  {
    // A minor above 9 would overflow its tens slot, so the release is dropped: 4.10 gives 4*100 +
    // 10 = 410.
    if (isGreaterThan(this.minor, intConstants[1])) {
      return this.major * intConstants[2] + this.minor;
    }
    // A release above 9 is capped at 9 so it stays in the ones digit: 2.1.15 gives 200 + 10 + 9 =
    // 219.
    if (isGreaterThan(this.release, intConstants[1])) {
      return this.major * intConstants[2] + this.minor * intConstants[3] + intConstants[1];
    }
    // Normal case, e.g. 3.2.1 gives 300 + 20 + 1 = 321.
    return this.major * intConstants[2] + this.minor * intConstants[3] + this.release;
  }
  
  @Override
  public String toString()
  {
    // Without a suffix, separators come from string slots 0 and 1; with one, from slots 2 and 3,
    // and the suffix is appended after the release.
    if (isNull(this.suffix)) {
      return String.valueOf(new StringBuilder().append(this.major).append(stringConstants[intConstants[0]]).append(this.minor).append(stringConstants[intConstants[4]]).append(this.release));
    }
    return String.valueOf(new StringBuilder().append(this.major).append(stringConstants[intConstants[5]]).append(this.minor).append(stringConstants[intConstants[6]]).append(this.release).append(this.suffix));
  }
}
