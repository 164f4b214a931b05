/*
 * Receives OpenGL ARB debug-output messages and writes them to the debug log in readable form.
 * createDisplayDebug creates the LWJGL display with a debug context and registers a new instance
 * as the callback, so the driver then calls handleMessage. handleMessage drops messages containing
 * any of three filter strings and otherwise builds one line from getSource, getType, getSeverity
 * and the raw id. All text and many int values come from two static tables, intConstants and
 * stringTable, which the static initializer fills in that order before any method can read them.
 */
package net.elravan;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.ARBDebugOutput;
import org.lwjgl.opengl.ARBDebugOutputCallback;
import org.lwjgl.opengl.ContextAttribs;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.PixelFormat;

public class GlDebugHandler implements ARBDebugOutputCallback.Handler
{
    // Lookup tables filled by the static initializer
    private static int[] intConstants;
    /**
     * Always indexed through an intConstants entry, never by a literal index; initStringTable
     * sizes it from intConstants[28].
     */
    private static String[] stringTable;

    @Override
    public void handleMessage(final int source, final int type, final int id, final int severity, final String message) {
        // Each isZero(contains ? 1 : 0) test is true when the message lacks that string, so the
        // three nested tests let a message through only if it contains none of the three filter
        // strings; a message containing the first one returns at once with nothing logged.
        if (isZero(message.contains(GlDebugHandler.stringTable[GlDebugHandler.intConstants[4]]) ? 1 : 0)) {
            if (isZero(message.contains(GlDebugHandler.stringTable[GlDebugHandler.intConstants[0]]) ? 1 : 0)) {
                if (isZero(message.contains(GlDebugHandler.stringTable[GlDebugHandler.intConstants[5]]) ? 1 : 0)) {
                    Config.dbg(String.valueOf(new StringBuilder(GlDebugHandler.stringTable[GlDebugHandler.intConstants[6]]).append(this.getSource(source)).append(GlDebugHandler.stringTable[GlDebugHandler.intConstants[7]]).append(this.getType(type)).append(GlDebugHandler.stringTable[GlDebugHandler.intConstants[8]]).append(id).append(GlDebugHandler.stringTable[GlDebugHandler.intConstants[9]]).append(this.getSeverity(severity)).append(GlDebugHandler.stringTable[GlDebugHandler.intConstants[10]]).append(message)));
                    // The Throwable is never thrown; printing its stack trace records the call
                    // chain that led into this callback next to the logged line.
                    new Throwable(GlDebugHandler.stringTable[GlDebugHandler.intConstants[11]]).printStackTrace();
                }
            }
        }
    }
    
    /**
     * Maps the six values 33350 to 33355 (0x8246 to 0x824B) to names held in stringTable; any
     * other value, including zero or a negative number, goes to getUnknown instead of failing.
     */
    public String getSource(final int source) {
        switch (source) {
            case 33350: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[12]];
            }
            case 33351: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[13]];
            }
            case 33352: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[14]];
            }
            case 33353: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[15]];
            }
            case 33354: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[16]];
            }
            case 33355: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[17]];
            }
            default: {
                return this.getUnknown(source);
            }
        }
    }
    
    /**
     * Same scheme as getSource for the six values 33356 to 33361 (0x824C to 0x8251); anything else
     * goes to getUnknown.
     */
    public String getType(final int type) {
        switch (type) {
            case 33356: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[18]];
            }
            case 33357: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[19]];
            }
            case 33358: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[20]];
            }
            case 33359: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[21]];
            }
            case 33360: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[22]];
            }
            case 33361: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[23]];
            }
            default: {
                return this.getUnknown(type);
            }
        }
    }
    
    /**
     * Only the three values 37190 to 37192 (0x9146 to 0x9148) get a name from stringTable; every
     * other severity goes to getUnknown.
     */
    public String getSeverity(final int severity) {
        switch (severity) {
            case 37190: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[24]];
            }
            case 37191: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[25]];
            }
            case 37192: {
                return GlDebugHandler.stringTable[GlDebugHandler.intConstants[26]];
            }
            default: {
                return this.getUnknown(severity);
            }
        }
    }
    
    /**
     * Wraps the value in upper-case hex between two stringTable pieces; for example 33370 becomes
     * 825A, and a negative int shows in its eight-digit two's-complement form, so -1 gives
     * FFFFFFFF.
     */
    private String getUnknown(final int id) {
        return String.valueOf(new StringBuilder(GlDebugHandler.stringTable[GlDebugHandler.intConstants[1]]).append(Integer.toHexString(id).toUpperCase()).append(GlDebugHandler.stringTable[GlDebugHandler.intConstants[27]]));
    }
    
    /**
     * Display.create has to come first because the GL calls that follow need the context it makes
     * current. The context is requested with the debug flag taken from intConstants[0], and the
     * pixel format with the depth-bit count from intConstants[1].
     */
    public static void createDisplayDebug() throws LWJGLException {
        final ContextAttribs attr = new ContextAttribs().withDebug(GlDebugHandler.intConstants[0] != 0);
        final PixelFormat pxFmt = new PixelFormat().withDepthBits(GlDebugHandler.intConstants[1]);
        Display.create(pxFmt, attr);
        final boolean glDebug = GLContext.getCapabilities().GL_ARB_debug_output;
        // From here on the driver reports its debug messages to handleMessage on this new handler
        // instance.
        ARBDebugOutput.glDebugMessageCallbackARB(new ARBDebugOutputCallback(new GlDebugHandler()));
        // The same intConstants[2] value is passed for source, type and severity with a null id
        // list, so one rule covers messages whatever their id; the enable flag reuses
        // intConstants[0], the value that set the debug flag above.
        ARBDebugOutput.glDebugMessageControlARB(GlDebugHandler.intConstants[2], GlDebugHandler.intConstants[2], GlDebugHandler.intConstants[2], null, GlDebugHandler.intConstants[0] != 0);
        GL11.glEnable(GlDebugHandler.intConstants[3]);
    }
    
    /**
     * Base64-decodes text as UTF-8, then XORs each character with the key characters in turn,
     * wrapping with the modulo. With a three-character key and a start index of 0, text characters
     * 0, 1, 2, 3 use key characters 0, 1, 2, 0. An empty key makes the modulo divide by zero as
     * soon as the decoded text has a character.
     */
    private static String decryptXor(String text, final String secretKey) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] sk = secretKey.toCharArray();
        int sIdx = GlDebugHandler.intConstants[4];
        final char[] arrayOfChar;
        final char[] cs = arrayOfChar = text.toCharArray();
        int i = GlDebugHandler.intConstants[4];
        while (isLessThan(i, cs.length)) {
            final char c = arrayOfChar[i];
            result.append((char)(c ^ sk[sIdx % sk.length]));
            // " ".length() is 1, so the key index moves in step with i.
            sIdx += " ".length();
            ++i;
        }
        return String.valueOf(result);
    }
    
    /**
     * Hashes secretKey, keeps the first intConstants[11] bytes of the digest as the DES key, and
     * then decrypts the Base64 text in cipher mode intConstants[5]. Any exception, from an unknown
     * algorithm name to bad padding, is printed and turned into a null result.
     */
    private static String decryptDes(final String text, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), GlDebugHandler.intConstants[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(GlDebugHandler.intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Follows the same flow as decryptDes, but the whole digest is used as the key, so the key
     * length equals the digest length; a failure here also returns null.
     */
    private static String decryptAes(final String text, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(GlDebugHandler.intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Must run after initIntConstants, because the array size and every slot index come from
     * intConstants. Each slot takes one decryptAes, decryptDes or decryptXor result, and a DES or
     * AES failure leaves null in that slot.
     */
    private static void initStringTable() {
        (GlDebugHandler.stringTable = new String[GlDebugHandler.intConstants[28]])[GlDebugHandler.intConstants[4]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[0]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[5]] = decryptXor("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[6]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[7]] = decryptXor("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[8]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[9]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[10]] = decryptXor("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[11]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[12]] = decryptXor("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[13]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[14]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[15]] = decryptXor("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[16]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[17]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[18]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[19]] = decryptXor("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[20]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[21]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[22]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[23]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[24]] = decryptAes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[25]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[26]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[1]] = decryptDes("", "");
        GlDebugHandler.stringTable[GlDebugHandler.intConstants[27]] = decryptDes("", "");
    }
    
    /**
     * Fills 29 entries from constant expressions; the values are fixed once the class loads and
     * serve both as array indices and as GL arguments.
     */
    private static void initIntConstants() {
        (GlDebugHandler.intConstants = new int[29])[0] = " ".length();
        GlDebugHandler.intConstants[1] = "  ".length() ^ (0x11 ^ 0xb);
        GlDebugHandler.intConstants[2] = -(~0x358c & 0x3fef) & (~0x4081 & 0x5be3);
        GlDebugHandler.intConstants[3] = -(~0x3b42 & 0x7b5b) & (~0x1da4 & 0xdffe);
        GlDebugHandler.intConstants[4] = (0x19 ^ 0x2d) & ~(0x36 ^ 2);
        GlDebugHandler.intConstants[5] = "  ".length();
        GlDebugHandler.intConstants[6] = "   ".length();
        GlDebugHandler.intConstants[7] = 0x90 ^ 0x94;
        GlDebugHandler.intConstants[8] = 0x78 ^ 0x7d;
        GlDebugHandler.intConstants[9] = 0x8d ^ 0x8b;
        GlDebugHandler.intConstants[10] = 0x63 ^ 0xb ^ (0x44 ^ 0x2b);
        GlDebugHandler.intConstants[11] = 0x4a ^ 0x42;
        GlDebugHandler.intConstants[12] = 0x2b ^ 0x22;
        GlDebugHandler.intConstants[13] = 0x5f ^ 0x55;
        GlDebugHandler.intConstants[14] = 0x5d ^ 0x56;
        GlDebugHandler.intConstants[15] = 0x8d ^ 0x81;
        GlDebugHandler.intConstants[16] = 0x88 ^ 0x86 ^ "   ".length();
        GlDebugHandler.intConstants[17] = 139 + 181 - 223 + 89 ^ 102 + 44 - 24 + 58;
        GlDebugHandler.intConstants[18] = 0x7f ^ 0x70;
        GlDebugHandler.intConstants[19] = 45 + 172 - 164 + 133 ^ 161 + 100 - 196 + 105;
        GlDebugHandler.intConstants[20] = 0x46 ^ 0x60 ^ (0xa5 ^ 0x92);
        GlDebugHandler.intConstants[21] = 0xd7 ^ 0x94 ^ (0x97 ^ 0xc6);
        GlDebugHandler.intConstants[22] = 0x73 ^ 0x57 ^ (0x22 ^ 0x15);
        GlDebugHandler.intConstants[23] = 0x7f ^ 0x6b;
        GlDebugHandler.intConstants[24] = 0x7f ^ 0x6a;
        GlDebugHandler.intConstants[25] = 0x7a ^ 0x48 ^ (0x2e ^ 0xa);
        GlDebugHandler.intConstants[26] = 0xe ^ 0x49 ^ (0xd4 ^ 0x84);
        GlDebugHandler.intConstants[27] = 46 + 66 - -77 + 28 ^ 69 + 55 - 107 + 175;
        GlDebugHandler.intConstants[28] = 0xb2 ^ 0xa8;
    }
    
    /**
     * The loop test in decryptXor.
     */
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * True only for 0; handleMessage passes it 1 or 0 from each contains test.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        // The order matters: initStringTable reads intConstants for both its size and its indices.
        initIntConstants();
        initStringTable();
    }
}
