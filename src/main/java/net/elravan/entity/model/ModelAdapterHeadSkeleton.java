/*
 * Supplies the custom-model hooks for skull tile entities that use a skeleton head model: it
 * builds the model, resolves its single part name, and puts a given model into the skull renderer
 * through reflection. Names and the warning text come from a static string table that is filled at
 * class load, after the integer table it depends on. makeEntityRender uses the skull renderer
 * registered with the global dispatcher and writes the model into that renderer's humanoidHead
 * field.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelSkeletonHead;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySkullRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntitySkull;
import net.elravan.reflect.Reflector;

public class ModelAdapterHeadSkeleton
extends ModelAdapter {

	/**
	 * Values after initIntConstants: 0, 64, 32, 1, 2, 3, 4.
	 */
	private static int[] intConstants;
	/**
	 * Four slots: index 0 names the adapter, 1 is matched in getModelRenderer, 2 is listed by
	 * getModelRendererNames, 3 is the warning text.
	 */
	private static String[] stringConstants;

	static {
		// The integer table must exist first, since the string array size and the decoders read
		// it.
		ModelAdapterHeadSkeleton.initIntConstants();
		ModelAdapterHeadSkeleton.initStringConstants();
	}

	public ModelAdapterHeadSkeleton() {
		super(TileEntitySkull.class, stringConstants[intConstants[0]], 0.0F);
	}

	@Override
	public ModelBase makeModel() {
		// Passes 0, 0, 64 and 32.
		return new ModelSkeletonHead(intConstants[0], intConstants[0], intConstants[1], intConstants[2]);
	}

	@Override
	public ModelRenderer getModelRenderer(ModelBase base, String modelPart) {
		if (isFalse(base instanceof ModelSkeletonHead ? 1 : 0)) {
			return null;
		}
		ModelSkeletonHead modelSkeletonHead = (ModelSkeletonHead) base;
		ModelRenderer modelRenderer = null;
		// Only the name at stringConstants[1] is recognised; any other name leaves the result
		// null.
		if (isTrue(modelPart.equals(stringConstants[intConstants[3]]) ? 1 : 0)) {
			modelRenderer = modelSkeletonHead.skeletonHead;
		}
		return modelRenderer;
	}

	@Override
	public String[] getModelRendererNames() {
		// intConstants[3] is 1, so one name, taken from stringConstants[2].
		String[] names = new String[intConstants[3]];
		names[intConstants[0]] = stringConstants[intConstants[4]];
		return names;
	}

	@Override
	public IEntityRenderer makeEntityRender(ModelBase base, float shadowSize) {
		TileEntityRendererDispatcher tileEntityRendererDispatcher = TileEntityRendererDispatcher.instance;
		TileEntitySpecialRenderer tileEntitySpecialRenderer = tileEntityRendererDispatcher.getSpecialRendererByClass(TileEntitySkull.class);
		// A missing or non-skull renderer fails instanceof and returns null.
		if (isFalse(tileEntitySpecialRenderer instanceof TileEntitySkullRenderer ? 1 : 0)) {
			return null;
		}
		// A renderer with no entity class is replaced by a new skull renderer on the same
		// dispatcher before the model is set.
		if (isNull(tileEntitySpecialRenderer.getEntityClass())) {
			tileEntitySpecialRenderer = new TileEntitySkullRenderer();
			tileEntitySpecialRenderer.setRendererDispatcher(tileEntityRendererDispatcher);
		}
		// Without that field a warning from stringConstants[3] is logged and null returned.
		if (isFalse(Reflector.TileEntitySkullRenderer_humanoidHead.exists() ? 1 : 0)) {
			Config.warn(stringConstants[intConstants[5]]);
			return null;
		}
		// The skeleton model goes into the field named humanoidHead, the same field the humanoid
		// adapter sets.
		Reflector.setFieldValue(tileEntitySpecialRenderer, Reflector.TileEntitySkullRenderer_humanoidHead, base);
		return (IEntityRenderer) tileEntitySpecialRenderer;
	}

	private static boolean isFalse(int value) {
		if (value == 0) {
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

	private static boolean lessThan(int value, int limit) {
		if (value < limit) {
			return true;
		}
		return false;
	}

	private static String aesDecrypt(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// intConstants[4] is 2, Cipher.DECRYPT_MODE; exceptions print and return null.
			cipher.init(intConstants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = intConstants[0];
		// keyIndex rises with i, so a 3-char key repeats as 0, 1, 2, 0 over a 4-char text.
		while (ModelAdapterHeadSkeleton.lessThan(i, length)) {
			char ch = chars[i];
			stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(stringBuilder);
	}

	private static void initIntConstants() {
		intConstants = new int[7];
		// Left side is 167 ^ 153 = 62; right side is 0x6f ^ 0x51 = 62 flipped by ^-1, so 62 & ~62
		// is 0.
		ModelAdapterHeadSkeleton.intConstants[0] = (58 + 117 - 132 + 124 ^ 11 + 39 - -34 + 69) & (0xeb ^ 0x84 ^ (0xd8 ^ 0x89) ^ -1);
		// 0x78^0x38 is 0x40, so 64.
		ModelAdapterHeadSkeleton.intConstants[1] = 0x78 ^ 0x38;
		// 166 ^ 134 is 32.
		ModelAdapterHeadSkeleton.intConstants[2] = 66 + 2 - 59 + 157 ^ 68 + 8 - 19 + 77;
		ModelAdapterHeadSkeleton.intConstants[3] = 1;
		ModelAdapterHeadSkeleton.intConstants[4] = 2;
		ModelAdapterHeadSkeleton.intConstants[5] = 3;
		ModelAdapterHeadSkeleton.intConstants[6] = 0x2c ^ 0x28;
	}

	private static void initStringConstants() {
		// sized to hold the highest index written below
		stringConstants = new String[intConstants[5] + 1];
		ModelAdapterHeadSkeleton.stringConstants[intConstants[0]] = ModelAdapterHeadSkeleton.aesDecrypt("", "");
		ModelAdapterHeadSkeleton.stringConstants[intConstants[3]] = ModelAdapterHeadSkeleton.xorDecode("", "");
		ModelAdapterHeadSkeleton.stringConstants[intConstants[4]] = ModelAdapterHeadSkeleton.xorDecode("", "");
		ModelAdapterHeadSkeleton.stringConstants[intConstants[5]] = ModelAdapterHeadSkeleton.xorDecode("", "");
	}
}
