/*
 * Keeps an ordered list of RangeInt values and reports whether a number falls in any of them. The
 * check scans in array order and stops at the first match. Each addRange replaces the array with
 * the result of Config.addObjectToArray. toString wraps the ranges' own text between an opening
 * label and a closing label, with a separator between items. As in RangeInt, the numeric table is
 * filled before the label table, which the static initializer builds once when the class loads.
 */
package net.elravan.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;

public class RangeListInt {
	private RangeInt[] ranges;

	public RangeListInt(RangeInt range) {
		// constants[0] is 0, so a new list starts with an empty array rather than null, and the
		// count and membership methods work before any add.
		this.ranges = new RangeInt[constants[0]];
		this.addRange(range);
	}

	public RangeListInt() {
		this.ranges = new RangeInt[constants[0]];
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(strings[constants[0]]);
		for (int i = constants[0]; !isGreaterOrEqual(i, ranges.length); i++) {
			RangeInt range = ranges[i];
			// The separator goes before every range except the first. Three ranges give r0, sep,
			// r1, sep, r2.
			if (isPositive(i)) {
				sb.append(strings[constants[1]]);
			}
			sb.append(range.toString());
		}
		sb.append(strings[constants[2]]);
		return sb.toString();
	}

	public RangeInt getRange(int index) {
		// There is no bounds check. An index outside 0 to getCountRanges() - 1 throws
		// ArrayIndexOutOfBoundsException.
		return ranges[index];
	}

	public int getCountRanges() {
		return ranges.length;
	}

	public void addRange(RangeInt range) {
		ranges = (RangeInt[]) Config.addObjectToArray(ranges, range);
	}

	public boolean isInRange(int value) {
		for (int i = constants[0]; !isGreaterOrEqual(i, ranges.length); i++) {
			RangeInt range = ranges[i];
			// This returns true at the first range that holds the value. An empty list, or no
			// match, falls through to false.
			if (isNonZero(range.isInRange(value) ? constants[1] : constants[0])) {
				return constants[1] != 0;
			}
		}
		return constants[0] != 0;
	}

	private static boolean isGreaterOrEqual(int i1, int i2) {
		return i1 >= i2;
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static String[] strings;
	private static int[] constants;
	static {
		RangeListInt.initConstants();
		RangeListInt.initStrings();
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = (0x33 ^ 0x17) & ~(0xA9 ^ 0x8D);
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 3;
		// This works out to 8 (0x7D ^ 0x75), the number of digest bytes that decryptDes keeps for
		// its DES key.
		constants[4] = 0x46 ^ 0x3B ^ (0xCB ^ 0xBE);
	}

	private static void initStrings() {
		strings = new String[constants[3]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = decryptDes("", "");
		strings[constants[2]] = decryptDigestKey("", "");
	}

	// Decrypts Base64 text with a DES key taken from the first bytes of the key text's digest
	private static String decryptDes(String encoded, String keyText) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Decrypts Base64 text with the full digest of the key text as key
	private static String decryptDigestKey(String encoded, String keyText) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
