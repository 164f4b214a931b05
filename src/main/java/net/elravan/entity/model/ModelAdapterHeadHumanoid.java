/*
 * Supplies the custom-model hooks for skull tile entities that use a humanoid head model: it
 * builds the model, maps part names to its renderers, and puts a given model into the skull
 * renderer through reflection. Part names, the adapter name and a warning text come from a static
 * string table. The static initializer fills that table once at class load, after the integer
 * table that its decoders and array size read. makeEntityRender works on the skull renderer
 * registered with the global tile-entity dispatcher.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelHumanoidHead;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySkullRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntitySkull;
import net.elravan.reflect.Reflector;

public class ModelAdapterHeadHumanoid extends ModelAdapter {

	/**
	 * Five slots, indices 0 to 4: index 0 names the adapter, indices 1 and 2 are the part names
	 * matched in getModelRenderer, index 3 is listed by getModelRendererNames and index 4 is the
	 * warning text.
	 */
	private static String[] stringConstants;
	/**
	 * Values after initIntConstants: 0, 1, 2, 3, 4, 5, 8.
	 */
	private static int[] intConstants;

	static {
		// Must run before initStringConstants, which sizes its array with intConstants[5], and
		// whose decoders read intConstants for start index, cipher mode and DES key length.
		initIntConstants();
		initStringConstants();
	}

	/**
	 * Callers pass 0 or 1 from a ternary, so 0 means the tested condition was false.
	 */
	private static boolean isFalse(int value) {
		if (value == 0) {
			return true;
		}
		return false;
	}

	private static boolean lessThan(int value, int limit) {
		if (value < limit) {
			return true;
		}
		return false;
	}

	private static boolean isTrue(int value) {
		if (value != 0) {
			return true;
		}
		return false;
	}

	private static boolean isNull(Object object) {
		if (object == null) {
			return true;
		}
		return false;
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		// XOR works on the chars of the Base64-decoded UTF-8 text, not on raw bytes; keyIndex
		// always equals i.
		for (int i = intConstants[0]; lessThan(i, length); i++) {
			char ch = chars[i];
			// The modulo cycles the key: a 4-char text with a 3-char key uses key chars 0, 1, 2,
			// 0.
			stringBuilder.append((char) (ch ^ (keyChars[keyIndex % keyChars.length])));
			keyIndex++;
		}
		return String.valueOf(stringBuilder);
	}

	private static String aesDecrypt(String encoded, String key) {
		try {
			// The key text's UTF-8 bytes are hashed, so a key of any length becomes a fixed-size
			// cipher key.
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			// Mode 2 is Cipher.DECRYPT_MODE; any exception prints its stack trace and returns
			// null, leaving that table slot null.
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[1]] = xorDecode("", "");
		stringConstants[intConstants[2]] = aesDecrypt("", "");
		stringConstants[intConstants[3]] = desDecrypt("", "");
		stringConstants[intConstants[4]] = aesDecrypt("", "");
	}

	private static String desDecrypt(String encoded, String key) {
		try {
			// Arrays.copyOf cuts the digest to intConstants[6] = 8 bytes, the key size DES needs.
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("")
									.digest(key.getBytes(StandardCharsets.UTF_8)),
							intConstants[6]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initIntConstants() {
		intConstants = new int[7];
		// Both XORs give 0x35, so 0x35 & ~0x35 is 0.
		intConstants[0] = (0x61 ^ 0x54) & ~(0x38 ^ 0xd);
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 0x59 ^ 0x5d;
		// 0x44^0x67 is 0x23 and 0x81^0xa7 is 0x26; 0x23^0x26 is 5, the string table size.
		intConstants[5] = 0x44 ^ 0x67 ^ (0x81 ^ 0xa7);
		intConstants[6] = 0x6c ^ 0x64;
	}

	public ModelAdapterHeadHumanoid() {
		super(TileEntitySkull.class, stringConstants[intConstants[0]], 0.0f);
	}

	@Override
	public ModelBase makeModel() {
		return new ModelHumanoidHead();
	}

	@Override
	public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
		// Any other model type gets null instead of a failing cast.
		if (isFalse(model instanceof ModelHumanoidHead ? 1 : 0)) {
			return null;
		}
		ModelHumanoidHead modelHumanoidHead = (ModelHumanoidHead) model;
		// Name at index 1 gives skeletonHead; name at index 2 gives the head field read by
		// reflection, or null if that field is not found; any other name gives null.
		return isTrue(modelPart.equals(stringConstants[intConstants[1]]) ? 1 : 0) ? modelHumanoidHead.skeletonHead
				: (isTrue(modelPart.equals(stringConstants[intConstants[2]]) ? 1 : 0)
						? (isFalse(Reflector.ModelHumanoidHead_head.exists() ? 1 : 0) ? null
								: (ModelRenderer) Reflector.getFieldValue(modelHumanoidHead,
										Reflector.ModelHumanoidHead_head))
						: null);
	}

	@Override
	public String[] getModelRendererNames() {
		// intConstants[1] is 1, so the list holds just stringConstants[3].
		String[] names = new String[intConstants[1]];
		names[intConstants[0]] = stringConstants[intConstants[3]];
		return names;
	}

	@Override
	public IEntityRenderer makeEntityRender(ModelBase model, float shadowSize) {
		TileEntityRendererDispatcher tileEntityRendererDispatcher = TileEntityRendererDispatcher.instance;
		TileEntitySpecialRenderer tileEntitySpecialRenderer = tileEntityRendererDispatcher
				.getSpecialRendererByClass(TileEntitySkull.class);
		// instanceof is false for null, so a missing renderer also returns null here.
		if (isFalse(tileEntitySpecialRenderer instanceof TileEntitySkullRenderer ? 1 : 0)) {
			return null;
		}
		// A renderer with no entity class is swapped for a new skull renderer bound to the same
		// dispatcher, and that new one gets the model.
		if (isNull(tileEntitySpecialRenderer.getEntityClass())) {
			tileEntitySpecialRenderer = new TileEntitySkullRenderer();
			tileEntitySpecialRenderer
					.setRendererDispatcher(tileEntityRendererDispatcher);
		}
		// Without the humanoidHead field the model cannot be installed, so a warning is logged and
		// null returned.
		if (isFalse(Reflector.TileEntitySkullRenderer_humanoidHead.exists() ? 1 : 0)) {
			Config.warn(stringConstants[intConstants[4]]);
			return null;
		}
		Reflector.setFieldValue(tileEntitySpecialRenderer, Reflector.TileEntitySkullRenderer_humanoidHead, model);
		return (IEntityRenderer) tileEntitySpecialRenderer;
	}
}
