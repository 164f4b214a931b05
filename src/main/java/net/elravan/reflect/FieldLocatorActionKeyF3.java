/*
 * Finds a boolean field of Minecraft by its position rather than by its name. It first identifies
 * the field behind renderChunksMany. It does this by writing values into that field on the running
 * instance and scanning the boolean fields each time, then restores the original value. getField
 * then asks ReflectorRaw for the boolean field that follows that anchor. The static block must run
 * initConstants before initMessages, because the decoders and the message slots index into
 * constants.
 */
package net.elravan.reflect;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.src.Config;

public class FieldLocatorActionKeyF3 implements IFieldLocator {
	/**
	 * Log text pieces that getField joins around a class name; they are filled once when the class
	 * loads.
	 */
	private static String[] messages;
	private static int[] constants;

	static {
		// This must run first, because initMessages and both decoders read indices from constants.
		initConstants();
		initMessages();
	}

	private static void initMessages() {
		messages = new String[constants[4]];
		messages[constants[0]] = decryptDes("", "");
		messages[constants[1]] = decryptDes(
				"",
				"");
		messages[constants[2]] = decryptDes("", "");
		messages[constants[3]] = decodeXorBase64("", "");
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * Base64-decodes the input and reads the bytes as UTF-8 text. It then XORs each char with the
	 * key char at the same index modulo the key length, so the key repeats; with a three-char key,
	 * char 4 uses key char 1.
	 */
	private static String decodeXorBase64(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] cs = encoded.toCharArray();
		int length = cs.length;
		int i = constants[0];
		while (isLessThan(i, length)) {
			char c = cs[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(result);
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	/**
	 * Hashes the password and keeps the first constants[5] digest bytes as the DES key, then
	 * decrypts the Base64-decoded data. Mode constants[2] is 2, the value of Cipher.DECRYPT_MODE.
	 * Any failure prints a stack trace and yields null instead of throwing.
	 */
	private static String decryptDes(String data, String password) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)),
							constants[5]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Field getField() {
		Class minecraftClass = Minecraft.class;
		// Without the anchor field there is no position to count from, so the lookup stops here
		// and logs.
		Field fieldRenderChunksMany = this.getFieldRenderChunksMany();
		if (isNull(fieldRenderChunksMany)) {
			Config.log(String
					.valueOf(new StringBuilder(messages[constants[0]]).append(minecraftClass.getName()).append(messages[constants[1]])));
			return null;
		}
		// Takes the boolean field found relative to the anchor, passing constants[0] as the offset
		// argument.
		Field fieldAfter = ReflectorRaw.getFieldAfter(Minecraft.class, fieldRenderChunksMany,
				Boolean.TYPE, constants[0]);
		if (isNull(fieldAfter)) {
			Config.log(String.valueOf(new StringBuilder(messages[constants[2]]).append(minecraftClass.getName())
					.append(messages[constants[3]])));
			return null;
		}
		return fieldAfter;
	}

	private static void initConstants() {
		constants = new int[6];
		constants[0] = (0xA5 ^ 0xAE) & ~(0x5E ^ 0x55);
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 1 ^ 0x54 ^ (0xFC ^ 0xAD);
		constants[5] = "   ".length() ^ (0x17 ^ 0x1C);
	}

	private static boolean isNotEqual(int a, int b) {
		return a != b;
	}

	/**
	 * Works on the live Minecraft instance: the field behind renderChunksMany is the one whose
	 * value follows whatever is written to it.
	 */
	private Field getFieldRenderChunksMany() {
		Minecraft minecraft = Minecraft.getMinecraft();
		boolean originalRenderChunksMany = minecraft.renderChunksMany;
		Field[] declaredFields = Minecraft.class.getDeclaredFields();
		// constants[1] is 1, so this writes true before the first scan.
		minecraft.renderChunksMany = constants[1] != 0;
		Field[] fieldsTrue = ReflectorRaw.getFields(minecraft, declaredFields, Boolean.TYPE,
				Boolean.TRUE);
		minecraft.renderChunksMany = constants[0] != 0;
		Field[] fieldsFalse = ReflectorRaw.getFields(minecraft, declaredFields, Boolean.TYPE,
				Boolean.FALSE);
		// Puts back the value read at the start, so the game keeps its setting after the probe.
		minecraft.renderChunksMany = originalRenderChunksMany;
		Set<Field> setTrue = new HashSet<Field>(Arrays.asList(fieldsTrue));
		Set<Field> setFalse = new HashSet<Field>(Arrays.asList(fieldsFalse));
		Set<Field> common = new HashSet<Field>(setTrue);
		// Keeps only fields listed by both scans; for example, a first scan of {a, b} and a second
		// scan of {b, c} leave {b}.
		common.retainAll(setFalse);
		Field[] commonFields = common.toArray(new Field[common.size()]);
		Field field;
		// Exactly one match is required; zero or several candidates give null, which getField then
		// logs.
		if (isNotEqual(commonFields.length, constants[1])) {
			field = null;
		} else {
			field = commonFields[constants[0]];
		}
		return field;
	}
}
