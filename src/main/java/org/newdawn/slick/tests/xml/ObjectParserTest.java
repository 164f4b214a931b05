/*
 * Builds a table of decoded strings when the class loads, then main uses four of them to set up an
 * ObjectTreeParser, map one element name to ItemContainer, parse a document into a GameData and
 * dump it with a prefix. The static block has to fill intConstants before initStringTable runs,
 * because the table's size, its slot indices and the decoders' start counters all come from that
 * array. Each string is produced by one of two helpers. One Base64-decodes its input and then XORs
 * it with a repeating key. The other Base64-decodes its input and then decrypts it with a key
 * hashed from a key string.
 */
package org.newdawn.slick.tests.xml;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.newdawn.slick.util.xml.ObjectTreeParser;
import org.newdawn.slick.util.xml.SlickXMLException;

public class ObjectParserTest {
    private static int[] intConstants;
    private static String[] stringTable;

    static {
        // Order matters: initStringTable sizes its array from intConstants[4], so running it first
        // would read a null array.
        initIntConstants();
        initStringTable();
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    public static void main(String[] args) throws SlickXMLException {
        // The result of parse is cast to GameData, so the mapped document's root must build that
        // type, or the cast throws ClassCastException.
        ObjectTreeParser objectTreeParser = new ObjectTreeParser(ObjectParserTest.stringTable[ObjectParserTest.intConstants[0]]);
        objectTreeParser.addElementMapping(ObjectParserTest.stringTable[ObjectParserTest.intConstants[1]], ItemContainer.class);
        GameData gameData = (GameData)objectTreeParser.parse(ObjectParserTest.stringTable[ObjectParserTest.intConstants[2]]);
        gameData.dump(ObjectParserTest.stringTable[ObjectParserTest.intConstants[3]]);
    }

    private static void initStringTable() {
        stringTable = new String[intConstants[4]];
        stringTable[intConstants[0x0]] = ObjectParserTest.decodeXor("", "");
        stringTable[intConstants[1]] = ObjectParserTest.decodeXor("", "");
        stringTable[intConstants[2]] = ObjectParserTest.decodeXor("", "");
        stringTable[intConstants[3]] = ObjectParserTest.decryptCipher("", "");
    }

    private static void initIntConstants() {
        // Slots 1 to 3 hold 1, 2 and 3 as string lengths, slot 4 sizes the string table, and slot
        // 0 is both the first table index and the start value of the decodeXor counters.
        intConstants = new int[5];
        intConstants[0] = (0xb7 ^ 0xbb ^ (0xba ^ 0x9a)) & (135 + 54 - 57 + 29 ^ 21 + 113 - 101 + 108 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x38 ^ 0x3c;
    }

    /**
     * Text and key advance together from the same start, and the key index wraps with n %
     * cArray.length. For example, a 5-char text with a 2-char key uses key chars 0,1,0,1,0.
     */
    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intConstants[0x0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intConstants[0x0];
        char c;
        while (ObjectParserTest.isLessThan(n3, n2)) {
            c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptCipher(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[0x2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // A failure returns null instead of throwing, so the matching table slot is left null.
            exception.printStackTrace();
            return null;
        }
    }
}
