/*
 * Receives a downloaded player configuration and parses its bytes as JSON into a
 * PlayerConfiguration for the player given at construction. It then marks the configuration
 * initialized and stores it in PlayerConfigurations under that player's name. A static initializer
 * builds the charset name and debug-message text once: integer constants come first, then strings
 * from the two Base64-and-cipher helpers. Those helpers read the constants for array sizes,
 * indexes and the cipher mode. Any failure while parsing is logged and leaves the stored
 * configurations unchanged.
 */
package net.elravan.player;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;
import net.elravan.http.IFileDownloadListener;

public class PlayerConfigurationReceiver implements IFileDownloadListener {
	/**
	 * Player name passed to the parser and also used as the key when the result is stored.
	 */
	private String player = null;

	public PlayerConfigurationReceiver(String player) {
		this.player = player;
	}

	@Override
	public void fileDownloadFinished(String url, byte[] data, Throwable exception) {
		// A null body means nothing was received, and the exception argument is never examined, so
		// the call simply does nothing.
		if (isNotNull(data)) {
			try {
				String json = new String(data, strings[intConstants[0]]);
				JsonParser jsonParser = new JsonParser();
				JsonElement element = jsonParser.parse(json);
				PlayerConfigurationParser parser = new PlayerConfigurationParser(this.player);
				PlayerConfiguration configuration = parser.parsePlayerConfiguration(element);
				// A null parser result stops here without storing anything.
				if (!isNotNull(configuration)) {
					return;
				}

				// intConstants[1] is the length of a one-character string, so this always passes
				// true.
				configuration.setInitialized(intConstants[1] != 0);
				PlayerConfigurations.setPlayerConfiguration(this.player, configuration);
			} catch (Exception parseException) {
				// Logs the URL and the exception's class and message, then gives up on this
				// download.
				Config.dbg(String.valueOf(new StringBuilder(strings[intConstants[1]]).append(url).append(strings[intConstants[2]]).append(parseException.getClass().getName()).append(strings[intConstants[3]]).append(parseException.getMessage())));
				return;
			}
		}

	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static int[] intConstants;
	private static String[] strings;

	static {
		// Integer constants must exist first, because initStrings sizes and indexes its array with
		// them and both decrypt helpers read them.
		initIntConstants();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[intConstants[4]];
		strings[intConstants[0]] = decryptDes("", "fSrac");
		strings[intConstants[1]] = decryptBlowfish("", "");
		strings[intConstants[2]] = decryptDes("", "SXcre");
		strings[intConstants[3]] = decryptBlowfish("", "");
	}

	// Decodes Base64 text and decrypts it with a key derived from a digest of the given key.
	private static String decryptBlowfish(String text, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// A mode of 2 is Cipher.DECRYPT_MODE.
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			// Any failure yields null, which is what ends up in that slot of strings.
			return null;
		}
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = (0xed ^ 0xbf ^ (0xba ^ 0x89)) & (0x22 ^ 0x27 ^ (0x4b ^ 0x2f) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 46 + 51 - -4 + 42 ^ 17 + 7 - -85 + 30;
		intConstants[5] = 44 ^ 36;
	}

	// Decodes Base64 text and decrypts it with an 8-byte key cut from a digest of the given key.
	private static String decryptDes(String text, String key) {
		try {
			// Truncates the digest so that DES receives a key of its fixed length.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
}
