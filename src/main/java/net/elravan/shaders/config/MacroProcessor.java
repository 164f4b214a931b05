/*
 * Prepares shader source for loading by handling its preprocessor-style macro lines.
 * process(InputStream, String) reads the whole text and builds a header from it with
 * getMacroHeader. For each macro line, the header gains the fixed macro lines once, plus the
 * source line of each matching shader-pack option and extension macro. A non-empty header is
 * prepended, and process(String) then runs a MacroState over every line, keeping only the
 * non-macro lines that it accepts. When Shaders.saveShaders is set, the intermediate and final
 * texts are saved, and the result is returned as a new byte stream.
 */
package net.elravan.shaders.config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.src.Config;
import net.elravan.shaders.Shaders;

public class MacroProcessor {
    /**
     * intConstants holds 10 slots used as indices, cipher parameters and character codes; the
     * static block fills it before stringConstants.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        MacroProcessor.initIntConstants();
        MacroProcessor.initStringConstants();
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isGreaterOrEqual(int index, int max) {
        return index >= max;
    }

    private static List<ShaderOption> getMacroOptions() {
        List<ShaderOption> listMacroOptions = new ArrayList<ShaderOption>();
        ShaderOption[] shaderOptions = Shaders.getShaderPackOptions();
        // Slot 0 is x & ~x for equal operands, so the scan starts at index 0.
        int i = intConstants[0];
        while (!MacroProcessor.isGreaterOrEqual(i, shaderOptions.length)) {
            ShaderOption shaderOption = shaderOptions[i];
            String line;
            // Options with a null source line are skipped. Only options whose source line begins
            // with string slot 7 count as macro options.
            if (MacroProcessor.isNotNull(line = shaderOption.getSourceLine()) && MacroProcessor.isNonZero(line.startsWith(stringConstants[intConstants[7]]) ? 1 : 0)) {
                listMacroOptions.add(shaderOption);
            }
            ++i;
        }
        return listMacroOptions;
    }

    private static String decryptDes(String encrypted, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            // Slot 9 sets the DES key length, and copyOf truncates or zero-pads the digest to it.
            keyBytes = Arrays.copyOf(keyBytes, intConstants[9]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Slot 4 holds 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[4], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            String decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
            return decrypted;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants["".length()] = ((0x7c ^ 0x24) & ~(0x6e ^ 0x36));
        intConstants[" ".length()] = 0xfa ^ 0xc0;
        intConstants["  ".length()] = 0x5f ^ 0x70;
        intConstants["   ".length()] = " ".length();
        // Slots 3, 4 and 5 hold 1, 2 and 3, taken from literal lengths.
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = 0x9e ^ 0x9a;
        intConstants[7] = 0x8d ^ 0x88;
        intConstants[8] = 0x92 ^ 0x94;
        intConstants[9] = 0x32 ^ 7 ^ (0x3e ^ 3);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public static InputStream process(InputStream in, String path) throws IOException {
        // The whole stream is read into one string before any scanning, so both passes work on the
        // same text.
        String source = Config.readInputStream(in, stringConstants[intConstants["".length()]]);
        String macroHeader = MacroProcessor.getMacroHeader(source);
        // An empty header means the source had no macro lines, so it skips the header and the
        // macro pass and is only saved.
        if (MacroProcessor.isZero(macroHeader.isEmpty() ? 1 : 0)) {
            // The header goes first so that its definitions come before every line that tests
            // them.
            source = String.valueOf(new StringBuilder(String.valueOf(macroHeader)).append(source));
            if (MacroProcessor.isNonZero(Shaders.saveShaders ? 1 : 0)) {
                // Swaps one character code for another in the path. The suffix from string slot 3
                // keeps this pre-macro copy apart from the final copy saved below.
                String savePath = path.replace((char)intConstants[" ".length()], (char)intConstants["  ".length()]);
                savePath = String.valueOf(new StringBuilder(String.valueOf(savePath)).append(stringConstants[intConstants["   ".length()]]));
                Shaders.saveShader(savePath, source);
            }
            source = MacroProcessor.process(source);
        }
        // Saved again after processing, under the same character-swapped path but with no suffix.
        if (MacroProcessor.isNonZero(Shaders.saveShaders ? 1 : 0)) {
            String savePath = path.replace((char)intConstants[" ".length()], (char)intConstants["  ".length()]);
            Shaders.saveShader(savePath, source);
        }
        // getBytes with a charset name throws UnsupportedEncodingException, an IOException, if
        // that name is unknown.
        return new ByteArrayInputStream(source.getBytes(stringConstants[intConstants[4]]));
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLess(int i, int length) {
        return i < length;
    }

    /**
     * Scans line by line. Non-macro lines add nothing, and the option and extension lists are
     * built lazily, only once a macro line appears.
     */
    private static String getMacroHeader(String source) throws IOException {
        StringBuilder header = new StringBuilder();
        List<ShaderOption> listMacroOptions = null;
        List<ShaderMacro> listExtMacros = null;
        StringReader sr = new StringReader(source);
        BufferedReader br = new BufferedReader(sr);
        String line;
        while (!MacroProcessor.isNull(line = br.readLine())) {
            if (MacroProcessor.isZero(MacroState.isMacroLine(line) ? 1 : 0)) continue;
            // Appended while the header is still empty, which is the case at the first macro line.
            if (MacroProcessor.isZero(header.length())) {
                header.append(ShaderMacros.getFixedMacroLines());
            }
            if (MacroProcessor.isNull(listMacroOptions)) {
                listMacroOptions = MacroProcessor.getMacroOptions();
            }
            Iterator<ShaderOption> itOption = listMacroOptions.iterator();
            while (!MacroProcessor.isZero(itOption.hasNext() ? 1 : 0)) {
                ShaderOption option = itOption.next();
                // This is a substring match: an option named AB also matches a line that contains
                // ABC. Removing the option after a match means its line is added at most once,
                // even if later macro lines mention it again.
                if (MacroProcessor.isNonZero(line.contains(option.getName()) ? 1 : 0)) {
                    header.append(option.getSourceLine());
                    // Each added line is ended with string slot 6.
                    header.append(stringConstants[intConstants[6]]);
                    itOption.remove();
                }
            }
            if (MacroProcessor.isNull(listExtMacros)) {
                // The result is copied into an ArrayList because the list from Arrays.asList is
                // fixed-size, and it.remove() on it would throw UnsupportedOperationException.
                listExtMacros = new ArrayList<ShaderMacro>(Arrays.asList(ShaderMacros.getExtensions()));
            }
            Iterator<ShaderMacro> it = listExtMacros.iterator();
            while (!MacroProcessor.isZero(it.hasNext() ? 1 : 0)) {
                ShaderMacro macro = it.next();
                if (MacroProcessor.isNonZero(line.contains(macro.getName()) ? 1 : 0)) {
                    header.append(macro.getSourceLine());
                    header.append(stringConstants[intConstants[6]]);
                    it.remove();
                }
            }
        }
        return String.valueOf(header);
    }

    public static String process(String source) throws IOException {
        StringReader sr = new StringReader(source);
        BufferedReader br = new BufferedReader(sr);
        // A fresh MacroState per call, so the conditional state of one source never carries into
        // another.
        MacroState macroState = new MacroState();
        StringBuilder result = new StringBuilder();
        String line;
        while (!MacroProcessor.isNull(line = br.readLine())) {
            // processLine comes first in the condition, so it runs on every line, macro lines
            // included, and keeps the state current. Putting the isMacroLine test first would skip
            // processLine on macro lines through short-circuiting.
            if (MacroProcessor.isNonZero(macroState.processLine(line) ? 1 : 0) && MacroProcessor.isZero(MacroState.isMacroLine(line) ? 1 : 0)) {
                result.append(line);
                // Kept lines end with string slot 5, which is a different slot from the one the
                // header uses.
                result.append(stringConstants[intConstants[5]]);
            }
        }
        return String.valueOf(result);
    }

    /**
     * Same scheme as decryptDes, but it uses the full digest as the key with no resizing. A
     * failure prints the stack trace and returns null.
     */
    private static String decryptBlowfish(String encrypted, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            String result = new String(decryptedBytes, StandardCharsets.UTF_8);
            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        // The array is sized by slot 8. Any entry whose helper fails is left null.
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants["".length()]] = MacroProcessor.decryptDes("", "");
        stringConstants[intConstants["   ".length()]] = MacroProcessor.decodeXor("", "");
        stringConstants[intConstants[4]] = MacroProcessor.decryptDes("", "");
        stringConstants[intConstants[5]] = MacroProcessor.decryptBlowfish("", "");
        stringConstants[intConstants[6]] = MacroProcessor.decryptDes("", "");
        stringConstants[intConstants[7]] = MacroProcessor.decryptDes("", "");
    }

    private static String decodeXor(String encoded, String key) {
        // The input is Base64-decoded to UTF-8 text first, and the XOR then runs on chars rather
        // than bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants["".length()];
        char[] inputChars = encoded.toCharArray();
        int length = inputChars.length;
        int index = intConstants["".length()];
        while (MacroProcessor.isLess(index, length)) {
            char inputChar = inputChars[index];
            // The key repeats cyclically: with a three-char key, input index 4 uses key char 4 % 3
            // = 1.
            int decodedChar = inputChar ^ keyChars[keyIndex % keyChars.length];
            stringBuilder.append((char)decodedChar);
            ++keyIndex;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }
}
