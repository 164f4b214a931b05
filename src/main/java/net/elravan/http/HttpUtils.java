/*
 * Provides blocking HTTP helpers for the client. post sends a byte body with caller headers plus
 * fixed headers and returns the response as text, while get downloads a body into a byte array
 * after checking the status class and the declared length. Both open connections through the
 * Minecraft client's proxy and disconnect in a finally block. The static initializer must run
 * initInts before initStrings, because every string slot and several connection flags are looked
 * up by index through intConstants. The decoded string table then supplies SERVER_URL, POST_URL
 * and the fallback for the lazily chosen player-items URL, which getPlayerItemsUrl caches under
 * the class lock.
 */
package net.elravan.http;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.src.Config;

public class HttpUtils
{
    /**
     * Index and flag table read by every other method; initInts fills it before anything else
     * runs, so no method is usable until the static block has finished.
     */
    private static int[] intConstants;
    /**
     * Decoded strings, always reached through an index taken from intConstants rather than a
     * literal position; sized and filled by initStrings.
     */
    private static String[] stringConstants;
    public static final String SERVER_URL;
    /**
     * Cached result of getPlayerItemsUrl, where null means not computed yet; only read and written
     * inside that synchronized method after static setup.
     */
    private static String playerItemsUrl;
    public static final String POST_URL;
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    /**
     * Caller headers are applied first, then three fixed headers, then the body is written and the
     * reply is read line by line; contentBytes must be non-null because its length feeds a header,
     * a null headers map is simply skipped, and any IOException propagates after the connection is
     * disconnected.
     */
    public static String post(final String urlStr, final Map headers, final byte[] contentBytes) throws IOException {
        HttpURLConnection httpurlconnection = null;
        try {
            final URL url = new URL(urlStr);
            httpurlconnection = (HttpURLConnection)url.openConnection(Minecraft.getMinecraft().getProxy());
            httpurlconnection.setRequestMethod(HttpUtils.stringConstants[HttpUtils.intConstants[5]]);
            if (isNotNull(headers)) {
                final Set keys = headers.keySet();
                for (final Object key : keys) {
                    // Each value is turned into text through StringBuilder.append, so a null value
                    // becomes the text "null" instead of failing.
                    final String value = String.valueOf(new StringBuilder().append(headers.get(key)));
                    httpurlconnection.setRequestProperty((String)key, value);
                }
            }
            // These fixed headers are set after the caller's map, so setRequestProperty replaces
            // any caller header with the same name.
            httpurlconnection.setRequestProperty(HttpUtils.stringConstants[HttpUtils.intConstants[6]], HttpUtils.stringConstants[HttpUtils.intConstants[7]]);
            // The length header is the body array length as decimal text, for example a 12-byte
            // body gives "12".
            httpurlconnection.setRequestProperty(HttpUtils.stringConstants[HttpUtils.intConstants[8]], String.valueOf(new StringBuilder().append(contentBytes.length)));
            httpurlconnection.setRequestProperty(HttpUtils.stringConstants[HttpUtils.intConstants[9]], HttpUtils.stringConstants[HttpUtils.intConstants[10]]);
            httpurlconnection.setUseCaches(HttpUtils.intConstants[0] != 0);
            httpurlconnection.setDoInput(HttpUtils.intConstants[1] != 0);
            httpurlconnection.setDoOutput(HttpUtils.intConstants[1] != 0);
            // The body has to be written and closed before getInputStream, which is what makes the
            // connection send the request and wait for the reply.
            final OutputStream outputstream = httpurlconnection.getOutputStream();
            outputstream.write(contentBytes);
            outputstream.flush();
            outputstream.close();
            final InputStream inputstream = httpurlconnection.getInputStream();
            final InputStreamReader inputstreamreader = new InputStreamReader(inputstream, HttpUtils.stringConstants[HttpUtils.intConstants[11]]);
            final BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            final StringBuffer stringbuffer = new StringBuffer();
            String line;
            // readLine strips line terminators, so the separator char is appended after every
            // line, including the last; an empty body yields an empty string.
            while (!isNull(line = bufferedreader.readLine())) {
                stringbuffer.append(line);
                stringbuffer.append((char)HttpUtils.intConstants[12]);
            }
            bufferedreader.close();
            return stringbuffer.toString();
        }
        finally {
            if (isNotNull(httpurlconnection)) {
                httpurlconnection.disconnect();
            }
        }
    }
    
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    /**
     * Requires intConstants to be filled already, since the array size and every slot index come
     * from it; decryptSecret and decryptDes return null on any failure, so their slots can hold
     * null.
     */
    private static void initStrings() {
        (HttpUtils.stringConstants = new String[HttpUtils.intConstants[16]])[HttpUtils.intConstants[0]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[1]] = decryptSecret("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[3]] = decryptDes("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[4]] = decryptSecret("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[5]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[6]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[7]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[8]] = decryptSecret("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[9]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[10]] = decryptSecret("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[11]] = decryptSecret("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[13]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[14]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[12]] = xorDecode("", "");
        HttpUtils.stringConstants[HttpUtils.intConstants[15]] = decryptDes("", "");
    }
    
    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }
    
    private static boolean isNull(final Object obj) {
        return obj == null;
    }
    
    /**
     * The first call decides the URL and later calls return the cached value. When the system
     * property named in the table parses as true, a file inside the client data directory is used
     * as a file: URL; otherwise, or if building that URL throws, the fixed string from the table
     * is used.
     */
    public static synchronized String getPlayerItemsUrl() {
        if (isNull(HttpUtils.playerItemsUrl)) {
            try {
                // Config.parseBoolean receives a default flag from the table for an absent or
                // unparsable property, and the boolean is mapped to 1 or 0 for isNonZero.
                if (isNonZero(Config.parseBoolean(System.getProperty(HttpUtils.stringConstants[HttpUtils.intConstants[13]]), HttpUtils.intConstants[0] != 0) ? 1 : 0)) {
                    final Minecraft minecraft = Minecraft.getMinecraft();
                    final File dataDir = minecraft.mcDataDir;
                    final File localFile = new File(dataDir, HttpUtils.stringConstants[HttpUtils.intConstants[14]]);
                    final URL url = localFile.toURI().toURL();
                    HttpUtils.playerItemsUrl = url.toExternalForm();
                }
            }
            catch (Exception exception) {
                // The warning is built as exception class name, separator text from the table,
                // then the message; the exception is not rethrown, so the fallback below still
                // runs.
                Config.warn(String.valueOf(new StringBuilder().append(exception.getClass().getName()).append(HttpUtils.stringConstants[HttpUtils.intConstants[12]]).append(exception.getMessage())));
            }
            // Covers both the property being off and the exception path, so the method never
            // returns null unless the table slot itself is null.
            if (isNull(HttpUtils.playerItemsUrl)) {
                HttpUtils.playerItemsUrl = HttpUtils.stringConstants[HttpUtils.intConstants[15]];
            }
        }
        return HttpUtils.playerItemsUrl;
    }
    
    // Decrypts a Base64 string with a key derived from the digest of the password.
    private static String decryptSecret(final String encoded, final String password) {
        try {
            // Algorithm names come from the getInstance arguments and the cipher mode from
            // intConstants[3]; any failure here, from an unknown algorithm to bad Base64 or
            // padding, is printed and turned into a null result.
            final SecretKeySpec secretkey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(HttpUtils.intConstants[3], secretkey);
            final byte[] abyte = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            final byte[] abyte2 = cipher.doFinal(abyte);
            return new String(abyte2, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    // Decrypts a Base64 string with DES, keyed by the truncated digest of the password.
    private static String decryptDes(final String encoded, final String password) {
        try {
            // Arrays.copyOf cuts the digest to intConstants[9] bytes, or pads it with zero bytes
            // if the digest is shorter, before it becomes the DES key.
            final SecretKeySpec secretkey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), HttpUtils.intConstants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HttpUtils.intConstants[3], secretkey);
            final byte[] abyte = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            final byte[] abyte2 = cipher.doFinal(abyte);
            return new String(abyte2, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNotEqual(final int left, final int right) {
        return left != right;
    }
    
    // Decodes Base64 text and XORs each character with the repeating key.
    private static String xorDecode(final String encoded, final String key) {
        // Works on UTF-16 chars after decoding the Base64 bytes as UTF-8, not on the raw bytes, so
        // multi-byte characters are XORed per char.
        final String s = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringbuilder = new StringBuilder();
        final char[] achar = key.toCharArray();
        int i = HttpUtils.intConstants[0];
        final char[] achar2 = s.toCharArray();
        for (int j = achar2.length, k = HttpUtils.intConstants[0]; isLessThan(k, j); ++k) {
            final char c0 = achar2[k];
            // The key index advances with each char, so char k uses key char k modulo the key
            // length; with a three-char key, char 4 uses key char 1.
            stringbuilder.append((char)(c0 ^ achar[i % achar.length]));
            ++i;
        }
        return String.valueOf(stringbuilder);
    }
    
    private static boolean isNotNull(final Object obj) {
        return obj != null;
    }
    
    /**
     * Succeeds only when the response code falls in the expected class; with a declared length it
     * reads exactly that many bytes, and without one (a negative value) it reads until end of
     * stream.
     */
    public static byte[] get(final String urlStr) throws IOException {
        HttpURLConnection httpurlconnection = null;
        try {
            final URL url = new URL(urlStr);
            httpurlconnection = (HttpURLConnection)url.openConnection(Minecraft.getMinecraft().getProxy());
            httpurlconnection.setDoInput(HttpUtils.intConstants[1] != 0);
            httpurlconnection.setDoOutput(HttpUtils.intConstants[0] != 0);
            httpurlconnection.connect();
            // Integer division groups response codes into classes by their leading part; any code
            // whose quotient differs from intConstants[3] is treated as failure.
            if (isNotEqual(httpurlconnection.getResponseCode() / HttpUtils.intConstants[2], HttpUtils.intConstants[3])) {
                if (isNotNull(httpurlconnection.getErrorStream())) {
                    // The error stream is read to the end and its contents discarded before the
                    // exception is thrown.
                    Config.readAll(httpurlconnection.getErrorStream());
                }
                // The message is a prefix from the table followed by the numeric response code.
                throw new IOException(String.valueOf(new StringBuilder(HttpUtils.stringConstants[HttpUtils.intConstants[3]]).append(httpurlconnection.getResponseCode())));
            }
            final InputStream inputstream = httpurlconnection.getInputStream();
            final int contentLength = httpurlconnection.getContentLength();
            final byte[] buffer = new byte[8192];
            // The declared length capped at the buffer size, or the buffer size when the length is
            // unknown, only sizes the first allocation; the stream grows as more data arrives.
            final ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(isNegative(contentLength) ? buffer.length : Math.min(contentLength, buffer.length));
            int total = HttpUtils.intConstants[0];
            while (isNegative(contentLength) || isLessThan(total, contentLength)) {
                // Never asks for more than the bytes still owed: with contentLength 10000 and an
                // 8192 buffer, the first read asks for 8192 and, if all arrive, the next asks for
                // 1808.
                final int toRead = isNegative(contentLength) ? buffer.length : Math.min(buffer.length, contentLength - total);
                final int count = inputstream.read(buffer, 0, toRead);
                // A negative count means end of stream, which ends the loop normally only when no
                // length was declared; with a declared length it means the body was cut short.
                if (isNegative(count)) {
                    if (isNegative(contentLength)) {
                        break;
                    }
                    throw new IOException(String.valueOf(new StringBuilder(HttpUtils.stringConstants[HttpUtils.intConstants[4]]).append(urlStr)));
                }
                bytearrayoutputstream.write(buffer, 0, count);
                // read may return fewer bytes than requested, so total tracks what actually
                // arrived rather than what was asked for.
                total += count;
            }
            return bytearrayoutputstream.toByteArray();
        }
        finally {
            if (isNotNull(httpurlconnection)) {
                httpurlconnection.disconnect();
            }
        }
    }
    
    /**
     * Fills all 17 slots from constant expressions; initStrings, the static block and every method
     * index through these values, so this must run first.
     */
    private static void initInts() {
        (HttpUtils.intConstants = new int[17])[0] = (174 + 138 - 110 + 11 ^ 137 + 52 - 83 + 35) & (0x35 ^ 0x23 ^ (0x1f ^ 0x51) ^ -" ".length());
        HttpUtils.intConstants[1] = " ".length();
        HttpUtils.intConstants[2] = 0x12 ^ 0x76;
        HttpUtils.intConstants[3] = "  ".length();
        HttpUtils.intConstants[4] = "   ".length();
        HttpUtils.intConstants[5] = 0xbb ^ 0x8a ^ (0xa4 ^ 0x91);
        HttpUtils.intConstants[6] = 0x2b ^ 0x2e;
        HttpUtils.intConstants[7] = 0xa9 ^ 0x91 ^ (0xaa ^ 0x94);
        HttpUtils.intConstants[8] = 0x51 ^ 0x56;
        HttpUtils.intConstants[9] = 0xb0 ^ 0xc7 ^ 60 + 78 - 17 + 6;
        HttpUtils.intConstants[10] = 0xee ^ 0xc6 ^ (0x48 ^ 0x69);
        HttpUtils.intConstants[11] = 42 + 81 - 11 + 28 ^ 24 + 133 - 97 + 74;
        HttpUtils.intConstants[12] = 0x6c ^ 0x61;
        HttpUtils.intConstants[13] = 7 ^ 0xc;
        HttpUtils.intConstants[14] = 0x18 ^ 0x7d ^ (0x50 ^ 0x39);
        HttpUtils.intConstants[15] = 0xe8 ^ 0xc6 ^ (0x66 ^ 0x46);
        HttpUtils.intConstants[16] = 0x9e ^ 0x91;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    static {
        // Order matters: strings need the index table, and the public URL fields need the strings.
        initInts();
        initStrings();
        SERVER_URL = HttpUtils.stringConstants[HttpUtils.intConstants[0]];
        POST_URL = HttpUtils.stringConstants[HttpUtils.intConstants[1]];
        // Starting the cache as null makes the first getPlayerItemsUrl call compute the URL.
        HttpUtils.playerItemsUrl = null;
    }
}
