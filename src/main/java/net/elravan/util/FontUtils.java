/*
 * Reads font settings from properties files: it finds a properties resource beside a font texture,
 * reads booleans, floats and per-character widths from it, and can swap a font location for an
 * alternative one when that resource exists. Every fixed string it compares, logs or builds paths
 * with comes from stringTable, which the static initializer fills through the XOR, DES and AES
 * helpers at indices held in intTable, so intTable must be built first and every public method
 * relies on both tables.
 */
package net.elravan.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;
import net.minecraft.util.ResourceLocation;

public class FontUtils
{
    private static String[] stringTable;
    private static int[] intTable;

    static
    {
        // Order matters: initStringTable sizes and indexes its array through intTable.
        initIntTable();
        initStringTable();
    }

    public static boolean readBoolean(Properties props, String key, boolean def)
    {
        String value = props.getProperty(key);

        if (isNull(value))
        {
            return def;
        }
        else
        {
            String lowerValue = value.toLowerCase().trim();

            // Two table strings lead to the true result and two others to the false result; any
            // other text warns and falls back to def. Lowercasing and trimming first make case and
            // surrounding spaces irrelevant.
            if (isZero(lowerValue.equals(stringTable[intTable[7]]) ? 1 : 0) && isZero(lowerValue.equals(stringTable[intTable[8]]) ? 1 : 0))
            {
                if (isZero(lowerValue.equals(stringTable[intTable[9]]) ? 1 : 0) && isZero(lowerValue.equals(stringTable[intTable[10]]) ? 1 : 0))
                {
                    Config.warn(stringTable[intTable[11]] + key + stringTable[intTable[12]] + value);
                    return def;
                }

                // Reached on a match with entry 9 or 10; intTable[0] is 0, so this is false.
                return intTable[0] != 0;
            }

            // Reached on a match with entry 7 or 8; intTable[1] is 1, so this is true.
            return intTable[1] != 0;
        }
    }

    /**
     * Replaces the suffix stringTable[0] of the font path with stringTable[1] in the same domain
     * and loads that resource. A path without the suffix, a missing stream or a
     * FileNotFoundException yields an empty set; other I/O errors are printed and whatever loaded
     * before the failure is returned.
     */
    public static Properties readFontProperties(ResourceLocation fontLoc)
    {
        String path = fontLoc.getResourcePath();
        Properties properties = new PropertiesOrdered();
        String suffix = stringTable[intTable[0]];

        if (isZero(path.endsWith(suffix) ? 1 : 0))
        {
            return properties;
        }
        else
        {
            String propertiesPath = path.substring(intTable[0], path.length() - suffix.length()) + stringTable[intTable[1]];

            try
            {
                ResourceLocation resourcelocation = new ResourceLocation(fontLoc.getResourceDomain(), propertiesPath);
                InputStream inputstream = Config.getResourceStream(Config.getResourceManager(), resourcelocation);

                if (isNull(inputstream))
                {
                    return properties;
                }

                Config.log(stringTable[intTable[2]] + propertiesPath);
                try
                {
                    properties.load(inputstream);
                }
                finally
                {
                    // Closing in finally releases the stream even when load throws; that exception
                    // then reaches the catch blocks below.
                    inputstream.close();
                }
            }
            catch (FileNotFoundException e)
            {
                return properties;
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }

            return properties;
        }
    }

    /**
     * Overwrites mcCharWidthStr in place for each key made of the prefix stringTable[3] and a
     * character index; for example the prefix followed by 65 with value 5.5 sets
     * mcCharWidthStr[65] to 5.5. Entries no key names keep their widths.
     */
    public static void readCustomCharWidths(Properties props, float[] mcCharWidthStr)
    {
        Iterator iterator = props.keySet().iterator();

        while (!isZero(iterator.hasNext() ? 1 : 0))
        {
            Object keyObject = iterator.next();
            String key = (String)keyObject;
            String prefix = stringTable[intTable[3]];

            if (isNonZero(key.startsWith(prefix) ? 1 : 0))
            {
                String indexText = key.substring(prefix.length());
                // intTable[4] is -1, so non-numeric text becomes -1 and fails the range check, as
                // does an index at or past the array length.
                int charIndex = Config.parseInt(indexText, intTable[4]);

                if (isNonNegative(charIndex) && isLessThan(charIndex, mcCharWidthStr.length))
                {
                    String widthText = props.getProperty(key);
                    // A width that fails to parse becomes -1.0 and is skipped; zero is accepted.
                    float width = Config.parseFloat(widthText, -1.0F);

                    // compareFloatAlt gives 1 or 0 for width >= 0 and -1 otherwise, NaN included,
                    // since both its comparisons are false for NaN.
                    if (isNonNegative(compareFloatAlt(width, 0.0F)))
                    {
                        mcCharWidthStr[charIndex] = width;
                    }
                }
            }
        }
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonNegative(int value)
    {
        return value >= 0;
    }

    private static boolean isLessThan(int first, int second)
    {
        return first < second;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static int compareFloatAlt(float first, float second)
    {
        return first > second ? 1 : (first == second ? 0 : -1);
    }

    public static float readFloat(Properties props, String key, float def)
    {
        String value = props.getProperty(key);

        if (isNull(value))
        {
            return def;
        }
        else
        {
            // Float.MIN_VALUE marks a parse failure, so a setting that parses to exactly that
            // value also warns and returns def.
            float number = Config.parseFloat(value, Float.MIN_VALUE);

            if (isZero(compareFloat(number, Float.MIN_VALUE)))
            {
                Config.warn(stringTable[intTable[5]] + key + stringTable[intTable[6]] + value);
                return def;
            }
            else
            {
                return number;
            }
        }
    }

    private static int compareFloat(float first, float second)
    {
        return first > second ? 1 : (first == second ? 0 : -1);
    }

    /**
     * Returns fontLoc unchanged unless custom fonts are on, fontLoc is non-null, the call runs on
     * the game thread and the path starts with stringTable[13].
     */
    public static ResourceLocation getHdFontLocation(ResourceLocation fontLoc)
    {
        if (isZero(Config.isCustomFonts() ? 1 : 0))
        {
            return fontLoc;
        }
        else if (isNull(fontLoc))
        {
            return fontLoc;
        }
        else if (isZero(Config.isMinecraftThread() ? 1 : 0))
        {
            return fontLoc;
        }
        else
        {
            String path = fontLoc.getResourcePath();
            String prefix = stringTable[intTable[13]];
            String hdPrefix = stringTable[intTable[14]];

            if (isZero(path.startsWith(prefix) ? 1 : 0))
            {
                return fontLoc;
            }
            else
            {
                path = path.substring(prefix.length());
                // The prefix stringTable[13] is swapped for stringTable[14], keeping the rest of
                // the path and the domain; if no resource exists there the original location is
                // returned.
                String hdPath = hdPrefix + path;
                ResourceLocation resourcelocation = new ResourceLocation(fontLoc.getResourceDomain(), hdPath);
                return isNonZero(Config.hasResource(Config.getResourceManager(), resourcelocation) ? 1 : 0) ? resourcelocation : fontLoc;
            }
        }
    }

    /**
     * Base64-decodes data into a UTF-8 string, then XORs each character with the key character at
     * the same position, wrapping around the key; with a 3-character key, the fourth data
     * character uses key character one again.
     */
    private static String decryptXor(String data, String key)
    {
        // 解码 Base64 编码的字符串
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int index = intTable[0];

        while (isLessThan(index, length))
        {
            char c = dataChars[index];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }

        return String.valueOf(builder);
    }

    /**
     * Hashes the key, keeps the first intTable[9] digest bytes as the DES key and decrypts the
     * Base64-decoded data; intTable[2] is 2, the value of Cipher.DECRYPT_MODE. Any exception is
     * printed and null returned, leaving null in that stringTable slot.
     */
    private static String decryptDes(String data, String key)
    {
        try
        {
            // 对密钥进行哈希处理
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, intTable[9]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], keySpec);
            // 解码 Base64 编码的字符串并进行解密
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes but uses the full digest as key bytes.
     */
    private static String decryptAes(String data, String key)
    {
        try
        {
            // 对密钥进行哈希处理
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], keySpec);
            // 解码 Base64 编码的字符串并进行解密
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringTable()
    {
        stringTable = new String[intTable[15]];
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[1]] = decryptXor("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptAes("", "");
        stringTable[intTable[5]] = decryptDes("", "");
        stringTable[intTable[6]] = decryptAes("", "");
        stringTable[intTable[7]] = decryptXor("", "");
        stringTable[intTable[8]] = decryptXor("", "");
        stringTable[intTable[9]] = decryptDes("", "");
        stringTable[intTable[10]] = decryptAes("", "");
        stringTable[intTable[11]] = decryptDes("", "");
        stringTable[intTable[12]] = decryptAes("", "");
        stringTable[intTable[13]] = decryptDes("", "");
        stringTable[intTable[14]] = decryptDes("", "");
    }

    /**
     * Holds the indices and small constants the class reads instead of literals; entries from 5 on
     * come from constant expressions.
     */
    private static void initIntTable()
    {
        intTable = new int[16];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = -1;
        intTable[5] = 52 ^ 48;
        intTable[6] = 5;
        intTable[7] = 6;
        intTable[8] = 72 ^ 25 ^ 123 ^ 45;
        intTable[9] = 98 ^ 106;
        intTable[10] = 8 ^ 1;
        intTable[11] = 18 + 98 - -20 + 22 ^ 96 + 114 - 137 + 75;
        intTable[12] = 58 ^ 91 ^ 10 ^ 96;
        intTable[13] = 81 + 68 - 133 + 163 ^ 80 + 159 - 191 + 143;
        intTable[14] = 69 + 9 - -3 + 62 ^ 57 + 64 - -1 + 8;
        intTable[15] = 175 ^ 141 ^ 13 ^ 33;
    }
}
