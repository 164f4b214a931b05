/*
 * Holds an inclusive integer range whose two bounds are put in order on construction, answers
 * whether a number lies inside it, and formats itself as two static labels placed before the
 * bounds. The static int table is filled before the label table, because building the labels reads
 * that table for the array size and the indexes.
 */
package net.elravan.config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class RangeInt {
	private int min;
	private int max;

	@Override
	public String toString() {
		return strings[constants[0]] + min + strings[constants[1]] + max;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	/**
	 * Both ends count as inside. With min 3 and max 7, the inputs 2 and 8 give false, while 3 and
	 * 7 give true. The result is the low bit of constants[0] (0, so false) or of constants[1] (1,
	 * so true).
	 */
	public boolean isInRange(int num) {
		if (isLessThan(num, min)) {
			return (constants[0] & 1) != 0;
		}
		return (((!isLessOrEqual(num, max)) ? constants[0] : constants[1]) & 1) != 0;
	}

	/**
	 * Arguments may come in either order: (7, 3) and (3, 7) both give min 3 and max 7.
	 */
	public RangeInt(int first, int second) {
		this.min = Math.min(first, second);
		this.max = Math.max(first, second);
	}

	private static boolean isLessThan(int i1, int i2) {
		return i1 < i2;
	}

	private static boolean isLessOrEqual(int i1, int i2) {
		return i1 <= i2;
	}

	private static String[] strings;
	private static int[] constants;
	static {
		// The order matters: initStrings sizes and indexes its array from constants, which would
		// still be null if this ran second.
		RangeInt.initConstants();
		RangeInt.initStrings();
	}

	private static void initConstants() {
		constants = new int[3];
		// This works out to 0: 0xB6 ^ 0xC0 is 0x76, and 0x76 & ~0x76 clears every bit.
		constants[0] = (0x0 ^ 0x76) & ~(0xB6 ^ 0xC0);
		constants[1] = 1;
		constants[2] = 2;
	}

	private static void initStrings() {
		strings = new String[constants[2]];
		strings[constants[0]] = xorDecode("", "");
		strings[constants[1]] = xorDecode("", "");
	}

	// Base64-decodes the text, then XORs each char with the repeating key
	private static String xorDecode(String encoded, String keyText) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] key = keyText.toCharArray();
		int ki = constants[0];
		char[] data = encoded.toCharArray();
		int len = data.length;
		for (int i = constants[0]; isLessThan(i, len); i++) {
			char c = data[i];
			sb.append((char) (c ^ key[ki % key.length]));
			ki++;
		}
		return sb.toString();
	}
}
