/*
 * Holds one HTTP request: the host, port and proxy to reach, the method, file and version that
 * form the request line, the headers, the body and a redirect count. Every field except redirects
 * is set only by the constructor, while redirects starts at 0 and can be changed through
 * setRedirects. The static block decodes the method and version constants into public fields as
 * the class loads, so initInts has to run before initStrings and before those fields are assigned.
 */
package net.elravan.http;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpRequest
{
    private String host = null;
    /**
     * Field initializers run at construction, after the static block, so ints is already filled
     * and this is 0; the constructor then overwrites it.
     */
    private int port = ints[0];
    private Proxy proxy = Proxy.NO_PROXY;
    private String method = null;
    private String file = null;
    private String http = null;
    /**
     * The constructor replaces this map with the caller's own map, so the default is discarded.
     */
    private Map<String, String> headers = new LinkedHashMap();
    private byte[] body = null;
    /**
     * The only field the constructor leaves alone, so every new request starts with 0 redirects.
     */
    private int redirects = ints[0];
    /**
     * These five constants are assigned once in the static block, from string slots 0 to 4.
     */
    public static final String METHOD_GET;
    public static final String HTTP_1_0;
    public static final String METHOD_HEAD;
    public static final String HTTP_1_1;
    public static final String METHOD_POST;
    private static int[] ints;
    private static String[] strings;
    
    /**
     * The digest is cut to ints[6], which is 8 bytes, the key length DES takes; any exception
     * prints the stack trace and returns null.
     */
    private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							ints[6]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
    
    /**
     * The array holds five slots, since ints[5] is 5, and each slot feeds one public constant.
     */
    private static void initStrings()
    {
        strings = new String[ints[5]];
        strings[ints[0]] = decryptDes("", "");
        strings[ints[1]] = decryptXor("", "");
        strings[ints[2]] = decryptXor("", "");
        strings[ints[3]] = decryptDefault("", "");
        strings[ints[4]] = decryptDes("", "");
    }
    
    public String getHost()
    {
        return this.host;
    }
    
    public String getHttp()
    {
        return this.http;
    }
    
    public byte[] getBody()
    {
        return this.body;
    }
    
    public String getMethod()
    {
        return this.method;
    }
    
    public void setRedirects(int redirects)
    {
        this.redirects = redirects;
    }
    
    /**
     * Returns the stored map itself, so changes made through it change this request and the
     * caller's map.
     */
    public Map<String, String> getHeaders()
    {
        return this.headers;
    }
    
    public int getRedirects()
    {
        return this.redirects;
    }
 
    public int getPort()
    {
        return this.port;
    }
    
    public String getFile()
    {
        return this.file;
    }
    
    /**
     * Unlike decryptDes, this uses the full digest as the key.
     */
    private static String decryptDefault(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
    
    private static boolean isLessThan(int left, int right)
    {
        int i = 0;
        if (left < right) {
            i = 1;
        }
        return i != 0;
    }
    
    public Proxy getProxy()
    {
        return this.proxy;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] chars = encrypted.toCharArray();
		int length = chars.length;

		// Character i is XORed with key[i % key length]; with a key of length 2, characters 0, 2
		// and 4 all use key[0].
		for (int i = ints[0]; isLessThan(i, length); ++i) {
			char c = chars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}
    
    /**
     * Keeps the caller's references as given, including the headers map and the body array.
     */
    public HttpRequest(String host, int port, Proxy proxy, String method, String file, String http, Map<String, String> headers, byte[] body)
    {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.method = method;
        this.file = file;
        this.http = http;
        this.headers = headers;
        this.body = body;
    }

    /**
     * ints[k] is k for k from 0 to 5, and 8 at index 6.
     */
    private static void initInts()
	{
		ints = new int[7];
		ints[0] = 0;
		ints[1] = 1;
		// 2 is used as Cipher.DECRYPT_MODE
		ints[2] = 2;
		ints[3] = 3;
		ints[4] = 4;
		ints[5] = 5;
		// DES key length in bytes
		ints[6] = 8;
	}
    
    static
    {
        initInts();
        initStrings();
        METHOD_GET = strings[ints[0]];
        HTTP_1_0 = strings[ints[1]];
        METHOD_HEAD = strings[ints[2]];
        HTTP_1_1 = strings[ints[3]];
        METHOD_POST = strings[ints[4]];
    }
}
