/*
 * Runs in the background to fetch a release string over HTTP and, when it compares as newer than a
 * stored reference string, hands it to Config.setNewRelease. Every literal it uses comes from a
 * static string table built at class load: initIntConstants fills an index table first, then
 * initEncryptedStrings fills each slot through one of three decoders (Base64 plus repeating-key
 * XOR, a digest-keyed cipher, or DES). Request headers with client and system details are added
 * only when the game's snooper setting is on. Any failure is logged through Config.dbg and never
 * leaves run.
 */
package net.elravan;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.ClientBrandRetriever;
import net.minecraft.src.Config;

public class VersionCheckThread extends Thread
{
	/**
	 * Holds every text literal the class uses, looked up by index through intConstants; a slot is
	 * null if its decrypting decoder failed.
	 */
	private static String[] encryptedStrings;
	/**
	 * Index and size table that every other member reads, so it must be filled before anything
	 * else runs.
	 */
	private static int[] intConstants;

	/**
	 * The order matters, because initEncryptedStrings sizes and indexes its array with
	 * intConstants and would hit a null array if run first.
	 */
	static
	{
		initIntConstants();
		initEncryptedStrings();
	}

	private static void initEncryptedStrings()
	{
		// The size comes from intConstants[19] and must exceed the largest index written below,
		// otherwise an ArrayIndexOutOfBoundsException aborts class loading.
		encryptedStrings = new String[intConstants[19]];
		encryptedStrings[intConstants[0]] = decode("", "");
		encryptedStrings[intConstants[1]] = decode("", "");
		encryptedStrings[intConstants[2]] = decryptDes("", "");
		encryptedStrings[intConstants[3]] = decode("", "");
		encryptedStrings[intConstants[4]] = decrypt("", "");
		encryptedStrings[intConstants[5]] = decrypt("", "");
		encryptedStrings[intConstants[6]] = decrypt("", "");
		encryptedStrings[intConstants[7]] = decode("", "");
		encryptedStrings[intConstants[8]] = decryptDes("", "");
		encryptedStrings[intConstants[9]] = decryptDes("", "");
		encryptedStrings[intConstants[10]] = decrypt("", "");
		encryptedStrings[intConstants[11]] = decryptDes("", "");
		encryptedStrings[intConstants[12]] = decode("", "");
		encryptedStrings[intConstants[13]] = decryptDes("", "");
		encryptedStrings[intConstants[14]] = decryptDes("", "");
		encryptedStrings[intConstants[15]] = decryptDes("", "");
		encryptedStrings[intConstants[16]] = decrypt("", "");
		encryptedStrings[intConstants[17]] = decode("", "");
		encryptedStrings[intConstants[18]] = decrypt("", "");
	}

	private static void initIntConstants()
	{
		// Twenty slots; indices 1 to 3 are plain string lengths, while the other entries are
		// derived from fixed arithmetic.
		intConstants = new int[20];
		intConstants[0] = (0x73 ^ 0x25 ^ (0xd7 ^ 0xa1)) & (0x7c ^ 0x28 ^ (0xe3 ^ 0x97) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 0x8e ^ 0x8a;
		intConstants[5] = 0x8d ^ 0x88;
		intConstants[6] = 72 + 59 - 108 + 126 ^ 11 + 115 - -4 + 17;
		intConstants[7] = 0x6b ^ 0x6c;
		intConstants[8] = 0xd ^ 0x7b ^ (0x3d ^ 0x43);
		intConstants[9] = 0x20 ^ 0x29;
		intConstants[10] = 0xd5 ^ 0x8d ^ (0xdb ^ 0x89);
		intConstants[11] = 0xca ^ 0xc1;
		intConstants[12] = 37 + 38 - 13 + 85 ^ 4 + 109 - 18 + 64;
		intConstants[13] = 0x94 ^ 0x99;
		intConstants[14] = (0x48 ^ 0x7c) & ~(0x5e ^ 0x6a) ^ (0xac ^ 0xa2);
		intConstants[15] = 90 + 24 - -53 + 1 ^ 149 + 118 - 174 + 74;
		intConstants[16] = 59 + 146 - 97 + 47 ^ 24 + 47 - 21 + 89;
		intConstants[17] = 0x49 ^ 0x58;
		intConstants[18] = 0xf6 ^ 0x83 ^ (0x53 ^ 0x34);
		intConstants[19] = 0x5d ^ 0x69 ^ (0x8a ^ 0xad);
	}

	private static boolean isLessThan(int paramInt1, int paramInt2)
	{
		return paramInt1 < paramInt2;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decode(String str, String key)
	{
		// The Base64 bytes are read as UTF-8 text first, so the XOR below works on chars, not raw
		// bytes.
		String s = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder out = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyPosition = intConstants[0];
		char[] charArray;
		final int length = (charArray = s.toCharArray()).length;
		int i = intConstants[0];
		while (isLessThan(i, length))
		{
			final char c = charArray[i];
			// The key repeats: with a 3-character key, the character at position 3 reuses
			// keyChars[0], since 3 % 3 is 0.
			out.append((char) (c ^ keyChars[keyPosition % keyChars.length]));
			keyPosition++;
			++i;
		}
		return String.valueOf(out);
	}

	private static boolean isNotPositive(int number)
	{
		return number <= 0;
	}

	/**
	 * Every header name, header value, the URL and the token separator are read from the string
	 * table, so that table must be filled before this runs.
	 */
	@Override
	public void run()
	{
		HttpURLConnection con = null;
		try
		{
			Config.dbg(encryptedStrings[intConstants[1]]);
			// A malformed URL throws here and is logged by the outer catch.
			final URL url = new URL(encryptedStrings[intConstants[2]]);
			con = (HttpURLConnection) url.openConnection();
			// The boolean is turned into 1 or 0 and then tested, so the headers are sent only when
			// snooping is enabled.
			if (isNonZero(Config.getGameSettings().snooperEnabled ? 1 : 0))
			{
				con.setRequestProperty(encryptedStrings[intConstants[3]], encryptedStrings[intConstants[4]]);
				con.setRequestProperty(encryptedStrings[intConstants[5]], String.valueOf(new StringBuilder().append(ClientBrandRetriever.getClientModName())));
				con.setRequestProperty(encryptedStrings[intConstants[6]], encryptedStrings[intConstants[7]]);
				con.setRequestProperty(encryptedStrings[intConstants[8]], encryptedStrings[intConstants[9]]);
				con.setRequestProperty(encryptedStrings[intConstants[10]], String.valueOf(new StringBuilder().append(System.getProperty(encryptedStrings[intConstants[11]]))));
				con.setRequestProperty(encryptedStrings[intConstants[12]], String.valueOf(new StringBuilder().append(Config.getAvailableProcessors())));
				con.setRequestProperty(encryptedStrings[intConstants[13]], String.valueOf(new StringBuilder().append(Config.openGlVersion)));
				con.setRequestProperty(encryptedStrings[intConstants[14]], String.valueOf(new StringBuilder().append(Config.openGlVendor)));
			}
			// intConstants[1] is 1, so input is enabled to allow reading the response body below.
			con.setDoInput(intConstants[1] != 0);
			con.setDoOutput(intConstants[0] != 0);
			con.connect();
			try
			{
				final InputStream in = con.getInputStream();
				final String newRelease = Config.readInputStream(in);
				in.close();
				// The response is split on a separator from the table, and only the first token is
				// used.
				final String[] parts = Config.tokenize(newRelease, encryptedStrings[intConstants[15]]);
				// With no tokens the method returns early; the finally block still disconnects.
				if (!isAtLeast(parts.length, intConstants[1]))
				{
					return;
				}
				// Trimming drops surrounding whitespace and newlines left in the first token
				// before comparison.
				final String localRelease = parts[intConstants[0]].trim();
				Config.dbg(String.valueOf(new StringBuilder(encryptedStrings[intConstants[16]]).append(localRelease)));
				// The fetched release is compared with a fixed reference string from the table.
				final int diff = Config.compareRelease(localRelease, encryptedStrings[intConstants[17]]);
				// Only a strictly positive difference records the release; zero or a negative
				// result leaves Config unchanged.
				if (!isNotPositive(diff))
				{
					Config.setNewRelease(localRelease);
				}
			}
			finally
			{
				// Runs on the normal path, on the early return and on read failures, so the
				// connection is released each time.
				if (isNotNull(con))
				{
					con.disconnect();
				}
			}
		}
		catch (Exception e)
		{
			// The log line is the exception class name, a separator from the table, then the
			// message; a null message is appended as the text "null".
			Config.dbg(String.valueOf(new StringBuilder(String.valueOf(e.getClass().getName())).append(encryptedStrings[intConstants[18]]).append(e.getMessage())));
		}
	}

	private static boolean isAtLeast(int paramInt1, int paramInt2)
	{
		return paramInt1 >= paramInt2;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	public VersionCheckThread()
	{
		// The thread's name is the first table entry.
		super(encryptedStrings[intConstants[0]]);
	}

	private static String decrypt(String str, String key)
	{
		try
		{
			// The cipher key is the full digest of the key string; intConstants[2] is 2, which is
			// Cipher.DECRYPT_MODE.
			javax.crypto.Cipher cipher;
			(cipher = javax.crypto.Cipher.getInstance("")).init(intConstants[2], new javax.crypto.spec.SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ""));
			Base64.Decoder decoder;
			byte[] str2 = (decoder = Base64.getDecoder()).decode(str.getBytes(StandardCharsets.UTF_8));
			str = new String(cipher.doFinal(str2), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Failure is reported by printing the stack trace and returning null, not by throwing.
			str = null;
		}
		return str;
	}

	// DES variant: the key is the first 8 bytes of the key digest
	private static String decryptDes(String str, String key)
	{
		try
		{
			// DES needs exactly 8 key bytes; Arrays.copyOf trims a longer digest and would
			// zero-pad a shorter one.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNonZero(int number)
	{
		return number != 0;
	}

}
