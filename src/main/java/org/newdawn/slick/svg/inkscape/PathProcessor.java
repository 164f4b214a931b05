/*
 * Turns a path-like DOM element into a Slick Path and adds it to a Diagram as a Figure. handles()
 * decides which elements qualify, and process() picks the coordinate attribute, tokenizes it and
 * passes the tokens to processPoly, which builds the Path. Every string and index it compares
 * against comes from two static tables. The static initializer fills those tables, integers first,
 * before any other method can read them.
 */
package org.newdawn.slick.svg.inkscape;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.newdawn.slick.geom.Path;
import org.newdawn.slick.geom.Shape;
import org.newdawn.slick.geom.Transform;
import org.newdawn.slick.svg.Diagram;
import org.newdawn.slick.svg.Figure;
import org.newdawn.slick.svg.Loader;
import org.newdawn.slick.svg.NonGeometricData;
import org.newdawn.slick.svg.ParsingException;
import org.w3c.dom.Element;

/**
 * A processor to deal with the basic path mechanism
 *
 */
public class PathProcessor implements ElementProcessor {
	/**
	 * Holds the values 0 through 14. Every constant lookup, including the figure type and the
	 * cipher mode, goes through this table.
	 */
	private static int[] intConstants;
	/**
	 * Holds the fourteen decoded strings, indexed through intConstants. They are the token
	 * keywords, attribute and node names, the namespace and the delimiters.
	 */
	private static String[] stringConstants;
	private static boolean isTrue(int n) {
		return n != 0;
	}

	/**
	 * Reads tokens in order, and each keyword consumes a fixed count of numbers. Keyword 2 creates
	 * the Path on first use and starts a hole on every later use. Keyword 3 reads six numbers and
	 * passes them to curveTo with the last pair first. Tokens matching no keyword are skipped. The
	 * method returns null unless a hole or curve was seen.
	 */
	private static Path processPoly(Element element, StringTokenizer tokens) throws ParsingException {
		int started = intConstants[0];
		int hasHoleOrCurve = intConstants[0];
		Path path = null;

		while (isTrue(tokens.hasMoreTokens() ? 1 : 0)) {
			try {
				String next = tokens.nextToken();
				if (isTrue(next.equals(stringConstants[intConstants[0]]) ? 1 : 0)) {
					// Adds a straight segment to the point given by the next two tokens.
					float x1 = Float.parseFloat(tokens.nextToken());
					float y1 = Float.parseFloat(tokens.nextToken());
					path.lineTo(x1, y1);
					continue;
				}
				if (isTrue(next.equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
					path.close();
					continue;
				}
				if (isTrue(next.equals(stringConstants[intConstants[2]]) ? 1 : 0)) {
					// Only the first keyword-2 token creates the Path. Before that, path is still
					// null.
					if (isZero(started)) {
						started = intConstants[1];
						float sx = Float.parseFloat(tokens.nextToken());
						float sy = Float.parseFloat(tokens.nextToken());
						path = new Path(sx, sy);
						continue;
					}

					hasHoleOrCurve = intConstants[1];
					float hx = Float.parseFloat(tokens.nextToken());
					float hy = Float.parseFloat(tokens.nextToken());
					path.startHole(hx, hy);
					continue;
				}
				if (isTrue(next.equals(stringConstants[intConstants[3]]) ? 1 : 0)) {
					hasHoleOrCurve = intConstants[1];
					float x1 = Float.parseFloat(tokens.nextToken());
					float y1 = Float.parseFloat(tokens.nextToken());
					float x2 = Float.parseFloat(tokens.nextToken());
					float y2 = Float.parseFloat(tokens.nextToken());
					float x3 = Float.parseFloat(tokens.nextToken());
					float y3 = Float.parseFloat(tokens.nextToken());
					// The order is reordered from (x1,y1,x2,y2,x3,y3) to (x3,y3,x1,y1,x2,y2), so
					// the final point comes first.
					path.curveTo(x3, y3, x1, y1, x2, y2);
					continue;
				}
			} catch (NumberFormatException e) {
				throw new ParsingException(element.getAttribute(stringConstants[intConstants[4]]),
						stringConstants[intConstants[5]], e);
			}
		}
		if (isZero(hasHoleOrCurve)) {
			return null;
		}
		return path;
	}

	private static boolean isLessThan(int counter, int length) {
		return counter < length;
	}

	private static void initIntConstants() {
		intConstants = new int[15];
		intConstants[0] = 0;
		// The string lengths give 1, 2 and 3.
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 4;
		intConstants[5] = 5;
		intConstants[6] = 6;
		intConstants[7] = 7;
		intConstants[8] = 8;
		intConstants[9] = 9;
		intConstants[10] = 10;
		intConstants[11] = 11;
		intConstants[12] = 12;
		intConstants[13] = 13;
		intConstants[14] = 14;
	}

	/**
	 * Returns true only when the node name matches constant 10 and the namespaced attribute
	 * (namespace 12, local name 13) does not equal constant 11.
	 */
	public boolean handles(Element element) {
		if (isTrue(element.getNodeName().equals(stringConstants[intConstants[10]]) ? 1 : 0)
				&& isZero(stringConstants[intConstants[11]].equals(
						element.getAttributeNS(stringConstants[intConstants[12]], stringConstants[intConstants[13]])) ? 1
								: 0)) {
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}

	public void process(Loader loader, Element element, Diagram diagram, Transform t) throws ParsingException {
		Transform elementTransform = Util.getTransform(element);
		// Combines the incoming parent transform with the element's own transform, so nested
		// groups accumulate.
		elementTransform = new Transform(t, elementTransform);

		String d = element.getAttribute(stringConstants[intConstants[6]]);
		// Elements whose node name matches constant 7 keep their coordinates in attribute 8
		// instead of attribute 6.
		if (isTrue(element.getNodeName().equals(stringConstants[intConstants[7]]) ? 1 : 0)) {
			d = element.getAttribute(stringConstants[intConstants[8]]);
		}
		StringTokenizer tokens = new StringTokenizer(d, stringConstants[intConstants[9]]);
		Path path = processPoly(element, tokens);

		NonGeometricData data = Util.getNonGeometricData(element);
		// When processPoly returns null, no figure is added.
		if (isNotNull(path)) {
			Shape shape = path.transform(elementTransform);
			// Uses figure type 4 and keeps the combined transform alongside the already
			// transformed shape.
			diagram.addFigure(new Figure(intConstants[4], shape, data, elementTransform));
		}
	}

	private static boolean isZero(int m) {
		return m == 0;
	}

	/**
	 * Base64-decodes the input, then XORs each character with the key characters in turn. For
	 * example, with a 3-character key, character 4 uses key[1].
	 */
	private static String decodeXorString(String original, String key) {
		original = new String(Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keys = key.toCharArray();
		int j = intConstants[0];
		char[] array = original.toCharArray();
		int i = intConstants[0];
		for (int length = array.length; isLessThan(i, length); i++) {
			char c = array[i];
			stringBuilder.append((char) (c ^ keys[j % keys.length]));
			j++;
		}
		return String.valueOf(stringBuilder);
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static void initStringConstants() {
		// This must run after initIntConstants, because both the indices and the decoders read
		// intConstants.
		stringConstants = new String[intConstants[14]];
		stringConstants[intConstants[0]] = decryptDesBase64("", "");
		stringConstants[intConstants[1]] = decodeXorString("", "");
		stringConstants[intConstants[2]] = decryptCipherBase64("", "");
		stringConstants[intConstants[3]] = decryptDesBase64("", "");
		stringConstants[intConstants[4]] = decryptDesBase64("", "");
		stringConstants[intConstants[5]] = decryptCipherBase64("", "");
		stringConstants[intConstants[6]] = decryptDesBase64("", "");
		stringConstants[intConstants[7]] = decodeXorString("", "");
		stringConstants[intConstants[8]] = decryptDesBase64("", "");
		stringConstants[intConstants[9]] = decodeXorString("", "");
		stringConstants[intConstants[10]] = decodeXorString("", "");
		stringConstants[intConstants[11]] = decodeXorString("", "");
		stringConstants[intConstants[12]] = decryptCipherBase64("", "");
		stringConstants[intConstants[13]] = decodeXorString("", "");
	}

	/**
	 * Hashes the key text and keeps the first 8 bytes as the DES key. Mode 2 is
	 * Cipher.DECRYPT_MODE. Any failure prints a stack trace and yields null.
	 */
	private static String decryptDesBase64(String encoded, String keyText) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)),
							intConstants[8]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Works like the DES variant, but uses the whole digest as the key. Any failure also returns
	 * null.
	 */
	private static String decryptCipherBase64(String encoded, String keyText) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static {
		// Integers first, because initStringConstants indexes intConstants.
		initIntConstants();
		initStringConstants();
	}
}
