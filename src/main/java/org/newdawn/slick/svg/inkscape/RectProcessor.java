/*
 * Turns an SVG rectangle element into a figure on a diagram. handles matches the element's node
 * name against one entry of a static string table. process reads four numeric attributes, builds a
 * rectangle, maps it through the combined transform, records the raw values as non-geometric
 * attributes and adds the figure. The static block fills the index table first and then the string
 * table, because the string table's size, its slots and its decoders all read from the index
 * table.
 */
package org.newdawn.slick.svg.inkscape;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.Shape;
import org.newdawn.slick.geom.Transform;
import org.newdawn.slick.svg.Diagram;
import org.newdawn.slick.svg.Figure;
import org.newdawn.slick.svg.Loader;
import org.newdawn.slick.svg.NonGeometricData;
import org.newdawn.slick.svg.ParsingException;
import org.w3c.dom.Element;

/**
 * A processor for rectangles
 * 
 */
public class RectProcessor implements ElementProcessor {
    /**
     * Lookup table holding the element name plus attribute names and value prefixes, filled once
     * by initStrings and indexed through constants.
     */
    private static String[] strings;
    /**
     * Index table built by initConstants; each expression evaluates to its own index, so
     * constants[i] equals i for 0 through 13, e.g. (3 ^ 96) & ~(81 ^ 50) is 99 & ~99, which is 0.
     */
    private static int[] constants;

    static {
        // Must run before initStrings, which sizes its array with constants[13] and whose decoders
        // read constants[0], [2] and [8].
        initConstants();
        initStrings();
    }

    /** 
     * @see org.newdawn.slick.svg.inkscape.ElementProcessor#handles(org.w3c.dom.Element)
     */
    public boolean handles(Element element) {
        // constants[1] is 1 and constants[0] is 0, so this is true exactly when the node name
        // equals strings[12].
        return isNonZero(element.getNodeName().equals(strings[constants[12]]) ? 1 : 0) ? constants[1] != 0 : constants[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * @see org.newdawn.slick.svg.inkscape.ElementProcessor#process(org.newdawn.slick.svg.Loader, org.w3c.dom.Element, org.newdawn.slick.svg.Diagram, org.newdawn.slick.geom.Transform)
     */
    public void process(Loader loader, Element element,
            Diagram diagram, Transform xform) throws ParsingException {
        Transform transform = Util.getTransform(element);
        // Composes the parent transform xform with the element's own, so transforms from enclosing
        // groups carry through to the shape.
        transform = new Transform(xform, transform);
        // A non-numeric attribute makes parseFloat throw NumberFormatException, which is unchecked
        // and leaves process without a ParsingException.
        float width = Float.parseFloat(element.getAttribute(strings[constants[0]]));
        float height = Float.parseFloat(element.getAttribute(strings[constants[1]]));
        float x = Float.parseFloat(element.getAttribute(strings[constants[2]]));
        float y = Float.parseFloat(element.getAttribute(strings[constants[3]]));
        // the shape is one unit wider and taller than the recorded attributes
        Shape shape = new Rectangle(x, y, width + 1, height + 1);
        // The shape is replaced by its transformed version, so it need not stay an axis-aligned
        // Rectangle.
        shape = shape.transform(transform);

        NonGeometricData data = Util.getNonGeometricData(element);
        // Records the untransformed parsed values as a prefix followed by the float text, e.g. a
        // width of 10 is appended as "10.0".
        data.addAttribute(strings[constants[4]], strings[constants[5]]+width);
        data.addAttribute(strings[constants[6]], strings[constants[7]]+height);
        data.addAttribute(strings[constants[8]], strings[constants[9]]+x);
        data.addAttribute(strings[constants[10]], strings[constants[11]]+y);

        // constants[3] is 3 and is passed as the figure type; the combined transform is stored
        // alongside the already transformed shape.
        diagram.addFigure(new Figure(constants[3], shape, data, transform));
    }

    private static void initStrings() {
        // constants[13] is 13, giving slots 0 through 12, each filled exactly once below.
        strings = new String[constants[13]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[2]] = decryptDigest("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[6]] = decodeXor("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[8]] = decryptDigest("", "");
        strings[constants[9]] = decodeXor("", "");
        strings[constants[10]] = decryptDigest("", "");
        strings[constants[11]] = decodeXor("", "");
        strings[constants[12]] = decodeXor("", "");
    }

    private static void initConstants() {
        constants = new int[14];
        constants[0] = (3 ^ 96) & ~(81 ^ 50);
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 6 ^ 2;
        constants[5] = 29 ^ 24;
        constants[6] = 175 ^ 169;
        constants[7] = 28 + 123 - 55 + 37 ^ 62 + 93 - 104 + 79;
        constants[8] = 62 ^ 54;
        constants[9] = 198 ^ 188 ^ 75 ^ 56;
        constants[10] = 63 ^ 53;
        constants[11] = 255 ^ 163 ^ 248 ^ 175;
        constants[12] = 203 ^ 194 ^ 133 ^ 128;
        constants[13] = 120 ^ 117;
    }

    /**
     * Base64-decodes s as UTF-8 text, then XORs each character with the key's characters in turn,
     * wrapping with modulo; i and keyIdx both start at 0 and advance together.
     */
    private static String decodeXor(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyarray = key.toCharArray();
        int keyIdx = constants[0];
        char[] sArray = s.toCharArray();
        for (int i = constants[0], len = sArray.length; isLess(i, len); i++) {
            char c = sArray[i];
            result.append((char) (c ^ keyarray[keyIdx % keyarray.length]));
            keyIdx++;
        }

        return String.valueOf(result);
    }

    private static boolean isLess(int value, int limit) {
        return value < limit;
    }

    private static String decryptDes(String s, String key) {
        try {
            // The key is the digest of key cut to 8 bytes (constants[8]), the DES key length; mode
            // constants[2], i.e. 2, is Cipher.DECRYPT_MODE.
            SecretKeySpec sksSpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cpCipher = Cipher.getInstance("DES");
            cpCipher.init(constants[2], sksSpec);
            return new String(cpCipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDigest(String s, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as key material, with no truncation.
            SecretKeySpec sksSpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cpCipher = Cipher.getInstance("");
            cpCipher.init(constants[2], sksSpec);
            return new String(cpCipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
