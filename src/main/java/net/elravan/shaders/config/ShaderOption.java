/*
 * Models one configurable shader setting. It holds a current value that must come from a fixed
 * list of allowed values, a default, a description and the source paths where the setting appears.
 * The value can be set only to a listed entry, stepped forward or back with wrap-around, or mapped
 * to and from a 0 to 1 fraction. Name, description and value text go through Shaders.translate,
 * using keys built from a static string table. That table is filled once in the static
 * initializer, before the color constants read from it.
 */
package net.elravan.shaders.config;

import java.util.Arrays;
import java.util.List;

import net.minecraft.src.Config;
import net.elravan.shaders.Shaders;
import net.elravan.util.StrUtils;

public abstract class ShaderOption {
	private String name = null;
	private String description = null;
	private String value = null;
	/**
	 * Allowed values; every index lookup scans this array, so setValue, the stepping methods and
	 * the normalized methods all need it non-null.
	 */
	private String[] values = null;
	private String valueDefault = null;
	/**
	 * Stays null unless the constructor receives a path.
	 */
	private String[] paths = null;
	private boolean enabled = true;
	private boolean visible = true;
	public static final String COLOR_BLUE;
	public static final String COLOR_GREEN;
	public static final String COLOR_RED;

	/**
	 * Filled by initStrings; entries 10 to 12 feed the color constants, and the rest are pieces of
	 * keys and text used by the text methods.
	 */
	private static String[] strings;

	static {
		// Must run before the assignments below, because they read entries from the table it
		// builds.
		initStrings();
		COLOR_BLUE = strings[10];
		COLOR_RED = strings[11];
		COLOR_GREEN = strings[12];
	}

	public ShaderOption(String name, String description, String value, String[] values, String valueDefault, String path) {
		this.name = name;
		this.description = description;
		this.value = value;
		// The caller's array is stored directly, so later changes to it change the allowed values.
		this.values = values;
		this.valueDefault = valueDefault;

		if (path != null)
			paths = new String[] { path };
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionText() {
		// The description is normalized and stripped of a prefix, then used as the fallback when
		// no translation exists for the key built from the option name.
		String descr = Config.normalize(description);
		descr = StrUtils.removePrefix(descr, strings[0]);
		descr = Shaders.translate(new StringBuilder(strings[1]).append(getName()).append(strings[2]).toString(), descr);
		return descr;
	}

	public String[] getPaths() {
		return paths;
	}

	/**
	 * Appends each entry of ps that the current paths list does not already contain.
	 */
	public void addPaths(String[] ps) {
		List<String> plist = Arrays.asList(paths);

		for (int i = 0; i < ps.length; ++i) {
			String p = ps[i];

			if (!plist.contains(p))
				paths = (String[]) Config.addObjectToArray(paths, p);
		}
	}

	public String getValue() {
		return value;
	}

	public String getValueDefault() {
		return valueDefault;
	}

	public boolean setValue(String value) {
		int index = getIndex(value, values);

		// A value that is not in the allowed list is rejected and the current value is kept.
		if (index < 0)
			return false;
		else {
			this.value = value;
			return true;
		}
	}

	public boolean isValidValue(String val) {
		return getIndex(val, values) >= 0;
	}

	public void resetValue() {
		value = valueDefault;
	}

	public boolean isChanged() {
		return !Config.equals(value, valueDefault);
	}

	public void nextValue() {
		int index = getIndex(value, values);

		// A current value missing from the list leaves the option unchanged; with three values,
		// index 2 wraps to (2 + 1) % 3 = 0.
		if (index >= 0) {
			index = (index + 1) % values.length;
			value = values[index];
		}
	}

	public void prevValue() {
		int index = getIndex(value, values);

		if (index >= 0) {
			// Adding the length keeps the operand non-negative: index 0 of three values gives (0 -
			// 1 + 3) % 3 = 2.
			index = (index - 1 + values.length) % values.length;
			value = values[index];
		}
	}

	public String[] getValues() {
		// Returns a copy, so callers cannot alter the allowed list through it.
		return values.clone();
	}

	/**
	 * Linear search that returns the first matching index, or -1 when val is absent.
	 */
	private static int getIndex(String val, String[] vals) {
		for (int i = 0; i < vals.length; ++i) {
			String v = vals[i];

			if (v.equals(val))
				return i;
		}

		return -1;
	}

	/**
	 * Base behaviour matches no source line and reports the option as unused.
	 */
	public String getSourceLine() {
		return null;
	}

	public boolean isUsedInLine(String line) {
		return false;
	}

	public boolean checkUsed() {
		return false;
	}

	public boolean matchesLine(String line) {
		return false;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNameText() {
		return Shaders.translate(new StringBuilder(strings[3]).append(name).toString(), name);
	}

	public String getValueText(String value) {
		return Shaders.translate(strings[4] + name + strings[5] + value, value);
	}

	public String getValueColor(String value) {
		// Ignores its argument and returns the same table entry for every value.
		return strings[6];
	}

	@Override
	public String toString() {
		return name + strings[7] + value + strings[8] + valueDefault
				+ strings[9] + Config.arrayToString(paths);
	}

	public float getIndexNormalized() {
		// With at most one value, any position counts as 0. For five values with the current value
		// at index 2, the result is 2 / 4 = 0.5.
		if (values.length <= 1)
			return 0.0F;

		int index = getIndex(value, values);

		if (index < 0)
			return 0.0F;

		return 1.0F * index / (values.length - 1);
	}

	public void setIndexNormalized(float norm) {
		if (values.length <= 1)
			return;

		// Clamping keeps the rounded index within the array. For five values, 0.6 gives round(2.4)
		// = 2.
		norm = Config.limit(norm, 0.0F, 1.0F);
		int index = Math.round(norm * (values.length - 1));
		value = values[index];
	}

	/**
	 * Base64-decodes the input and decrypts it with DES, using the first 8 bytes of a digest of
	 * key as the key. Any exception is printed and yields null.
	 */
	private static String decryptDes(String encrypted, String key) {
		try {
			javax.crypto.SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(
					java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("")
							.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 8),
					"DES");
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
			byte[] decoded = java.util.Base64.getDecoder().decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			byte[] clear = cipher.doFinal(decoded);
			return new String(clear, java.nio.charset.StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same steps as decryptDes, except that the whole digest is used as key material; failures
	 * also yield null.
	 */
	private static String decryptDesEmpty(String encrypted, String key) {
		try {
			javax.crypto.SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(
					java.security.MessageDigest.getInstance("")
							.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
					"");
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
			byte[] decoded = java.util.Base64.getDecoder().decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			byte[] clear = cipher.doFinal(decoded);
			return new String(clear, java.nio.charset.StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input to text, then XORs each char with the key chars in turn. With a
	 * 3-char key, the fourth char uses key char 0 again.
	 */
	private static String xorDecode(String encoded, String xor) {
		encoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] xorChars = xor.toCharArray();
		int i = 0;

		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ xorChars[i % xorChars.length]));
			i++;
		}
		return String.valueOf(result);
	}

	// Decodes the string table used by the color constants and the text methods
	private static void initStrings() {
		// An entry stays null whenever its decoding helper catches an exception.
		strings = new String[13];
		strings[0] = decryptDesEmpty("", "");
		strings[1] = decryptDesEmpty("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptDesEmpty("", "");
		strings[4] = xorDecode("", "");
		strings[5] = xorDecode("", "");
		strings[6] = xorDecode("", "");
		strings[7] = decryptDes("", "");
		strings[8] = xorDecode("", "");
		strings[9] = xorDecode("", "");
		strings[10] = decryptDesEmpty("", "");
		strings[11] = decryptDesEmpty("", "");
		strings[12] = decryptDesEmpty("", "");
	}
}
