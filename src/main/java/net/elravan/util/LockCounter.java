/*
 * Counts nested lock and unlock calls, and each call's boolean result says whether the locked
 * state changed. The results compare entries of a static int table with zero. The static
 * initializer fills that table and a one-entry string table. The string entry is DES-decrypted and
 * prefixes the count in toString.
 */
package net.elravan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LockCounter
{
    private int lockCount;

    public boolean lock()
    {
        ++this.lockCount;
        // True only when the count becomes 1, so only the first lock returns true: count 1 gives
        // true, count 2 gives false.
        return isEqual(this.lockCount, intTable[0]) ? intTable[0] != 0 : intTable[1] != 0;
    }

    public int getLockCount()
    {
        return this.lockCount;
    }

    public boolean isLocked()
    {
        // intTable[0] is 1 and intTable[1] is 0, so this is true exactly while the count is above
        // zero.
        return isPositive(this.lockCount) ? intTable[0] != 0 : intTable[1] != 0;
    }

    public boolean unlock()
    {
        // Unlocking with no outstanding lock leaves the count unchanged and returns false.
        if (isNotPositive(this.lockCount))
        {
            return intTable[1] != 0;
        }
        else
        {
            --this.lockCount;
            // True only when this call releases the last lock: count 1 falling to 0 gives true,
            // and count 3 falling to 2 gives false.
            return isZero(this.lockCount) ? intTable[0] != 0 : intTable[1] != 0;
        }
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isEqual(int first, int second)
    {
        return first == second;
    }

    private static boolean isNotPositive(int value)
    {
        return value <= 0;
    }

    // DES-decrypts a Base64 string with a key taken from the MD5 digest of the given password
    private static String decrypt(String encoded, String password)
    {
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] keyBytes = messageDigest.digest(password.getBytes(StandardCharsets.UTF_8));
            // MD5 yields 16 bytes, and keeping the first intTable[2] (8) matches the DES key
            // length.
            keyBytes = Arrays.copyOf(keyBytes, intTable[2]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intTable[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[3], secretKey);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure, such as bad Base64 or bad padding, is printed and yields null.
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString()
    {
        return new StringBuilder(stringTable[intTable[1]]).append(this.lockCount).toString();
    }

    static
    {
        // The int table must be filled first, because initStringTable and decrypt both read it.
        initIntTable();
        initStringTable();
    }

    private static String[] stringTable;
    private static int[] intTable;

    // Holds the values 1, 0, 8 and 2
    private static void initIntTable()
    {
        intTable = new int[4];
        intTable[0] = " ".length();
        // Both XOR groups equal 0x1a, and ANDing a value with its complement gives 0.
        intTable[1] = (0x5f ^ 0x28 ^ (0xea ^ 0x87)) & (0xe5 ^ 0xba ^ (0x7f ^ 0x3a) ^ -" ".length());
        intTable[2] = 0x35 ^ 0x6a ^ (0x23 ^ 0x74);
        intTable[3] = "  ".length();
    }

    private static void initStringTable()
    {
        stringTable = new String[intTable[0]];
        stringTable[intTable[1]] = decrypt("rl4xlPgxqPtojjEeRe0fRA==", "HkfjX");
    }
}
