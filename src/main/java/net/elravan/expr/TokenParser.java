/*
 * Splits a string into tokens by reading it one character at a time through a PushbackReader.
 * Whitespace is skipped, and the first character of each token chooses its TokenType. readToken
 * then keeps adding the characters that type accepts and pushes back the first one it refuses, so
 * the main loop reads that character next. A character that begins no type ends the scan with a
 * ParseException built from two strings prepared in the static initializer, which fills
 * intConstants first because message setup reads its size and indexes from it.
 */
package net.elravan.expr;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TokenParser {
    private static int[] intConstants;
    private static String[] messages;

    public static Token[] parse(String text) throws IOException, ParseException {
        int code;
        char c;
        TokenType tokenType;
        Reader reader = new StringReader(text);
        PushbackReader pushbackReader = new PushbackReader(reader);
        List<Token> list = new ArrayList<>();
        while (true) {
            if (TokenParser.isNegative(code = pushbackReader.read())) {
                return list.toArray(new Token[list.size()]);
            }
            c = (char)code;
            boolean whitespace = Character.isWhitespace(c);
            // Skips whitespace: isZero of the flag is true only for a non-whitespace character.
            if (!TokenParser.isZero(whitespace ? 1 : 0)) continue;
            tokenType = TokenType.getTypeByFirstChar(c);
            // A null type means no token can start with c; the break reaches the throw below with
            // c still set.
            if (TokenParser.isNull(tokenType)) break;
            Token token = TokenParser.readToken(c, tokenType, pushbackReader);
            list.add(token);
        }
        throw new ParseException(new StringBuilder(messages[intConstants[0]]).append(c).append(messages[intConstants[1]]).append(text).toString());
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static Token readToken(char c, TokenType tokenType, PushbackReader pushbackReader) throws IOException {
        int code;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(c);
        while (true) {
            // End of input finishes the token with what has been read, and nothing needs pushing
            // back.
            if (TokenParser.isNegative(code = pushbackReader.read())) {
                return new Token(tokenType, stringBuffer.toString());
            }
            c = (char)code;
            boolean hasNext = tokenType.hasCharNext(c);
            if (TokenParser.isZero(hasNext ? 1 : 0)) break;
            stringBuffer.append(c);
        }
        // The refused character belongs to the next token, so it goes back to the stream. The
        // default one-character pushback buffer is enough, because parse reads that character
        // again before any further unread.
        pushbackReader.unread((int)c);
        return new Token(tokenType, stringBuffer.toString());
    }

    private static void initMessages() {
        // Sized by intConstants[2], which is 2, for the two parts placed around the bad character
        // and the input text.
        messages = new String[intConstants[2]];
        messages[intConstants[0]] = TokenParser.desDecrypt("", "");
        messages[intConstants[1]] = TokenParser.xorDecode("", "");
    }

    private static String desDecrypt(String string, String string2) {
        try {
            // The key is the digest of the second argument cut to intConstants[3] bytes, which is
            // 8, the key length DES takes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is passed as the Cipher operation mode.
            cipher.init(intConstants[2], secretKeySpec);
            byte[] byArray = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            byArray = cipher.doFinal(byArray);
            return new String(byArray, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    static {
        TokenParser.initIntConstants();
        TokenParser.initMessages();
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static String xorDecode(String string, String key) {
        // The input is Base64-decoded and read as UTF-8 before the XOR step.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int n = intConstants[0];
        char[] charArray = string.toCharArray();
        int n2 = charArray.length;
        int n3 = intConstants[0];
        while (TokenParser.isLess(n3, n2)) {
            // Each character is XORed with the key character at the same index modulo the key
            // length, so the key repeats over longer input; n and n3 advance together.
            stringBuilder.append((char)(charArray[n3] ^ keyChars[n % keyChars.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initIntConstants() {
        // Indexes 0 and 1 address the two messages, 2 is both the message count and the cipher
        // mode, and 3 is the DES key size in bytes.
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 8;
    }
}
