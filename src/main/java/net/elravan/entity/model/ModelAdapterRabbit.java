/*
 * Adapts the rabbit model to the shared model-adapter scheme. It builds a ModelRabbit, renders it
 * with a RenderRabbit, and resolves a part name to its ModelRenderer by mapping the name to an
 * index into the model's renderer array, read through Reflector. Every name comes from one static
 * string table, filled once in the static initializer by three decoding helpers. That table must
 * be populated before the constructor or any lookup runs. The part-name map is built on the first
 * lookup and reused afterwards.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRabbit;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderRabbit;
import net.minecraft.entity.passive.EntityRabbit;
import net.elravan.reflect.Reflector;

public class ModelAdapterRabbit extends ModelAdapter {
	/**
	 * Cache from part name to renderer index 0 to 11; it stays null until the first
	 * getMapPartFields call creates it.
	 */
	private static Map<String, Integer> mapPartFields;
	// 0: entity name, 1-12: model renderer names, 13-24: keys of the part field map
	private static String[] strings;

	static {
		// Must run first, because the constructor passes strings[0] to the superclass.
		initStrings();
		mapPartFields = null;
	}

	public ModelAdapterRabbit() {
		super(EntityRabbit.class, strings[0], 0.3F);
	}

	@Override
	public ModelBase makeModel() {
		return new ModelRabbit();
	}

	@Override
	public ModelRenderer getModelRenderer(final ModelBase model, final String modelPart) {
		// A model that is not a ModelRabbit, or a name with no entry in the map, falls through to
		// null.
		if (model instanceof ModelRabbit) {
			final ModelRabbit modelRabbit = (ModelRabbit) model;
			final Map<String, Integer> map = getMapPartFields();
			if (map.containsKey(modelPart)) {
				final int index = map.get(modelPart);
				// Reads element index of the renderer field named by
				// Reflector.ModelRabbit_renderers. For example, the name stored at strings[15]
				// maps to 2, so the third renderer is returned.
				return (ModelRenderer) Reflector.getFieldValue(modelRabbit, Reflector.ModelRabbit_renderers, index);
			}
		}

		return null;
	}

	private static Map<String, Integer> getMapPartFields() {
		if (mapPartFields != null) {
			return mapPartFields;
		} else {
			final Map<String, Integer> map = new HashMap<>();
			mapPartFields = map;
			// Keys strings[13] to strings[24] map in order to indices 0 to 11, so strings[13]
			// gives 0 and strings[24] gives 11.
			map.put(strings[13], 0);
			map.put(strings[14], 1);
			map.put(strings[15], 2);
			map.put(strings[16], 3);
			map.put(strings[17], 4);
			map.put(strings[18], 5);
			map.put(strings[19], 6);
			map.put(strings[20], 7);
			map.put(strings[21], 8);
			map.put(strings[22], 9);
			map.put(strings[23], 10);
			map.put(strings[24], 11);
			return map;
		}
	}

	@Override
	public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
		final RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
		return new RenderRabbit(rendermanager, modelBase, shadowSize);
	}

	@Override
	public String[] getModelRendererNames() {
		// A fresh array is built on each call, so a caller that edits it leaves the table
		// untouched; names[i] is always strings[i + 1].
		final String[] names = new String[12];
		names[0] = strings[1];
		names[1] = strings[2];
		names[2] = strings[3];
		names[3] = strings[4];
		names[4] = strings[5];
		names[5] = strings[6];
		names[6] = strings[7];
		names[7] = strings[8];
		names[8] = strings[9];
		names[9] = strings[10];
		names[10] = strings[11];
		names[11] = strings[12];
		return names;
	}

	private static void initStrings() {
		// Each slot gets the result of one of three decoders. The two cipher-based ones return
		// null on failure, and that null would then appear as a renderer name or map key.
		strings = new String[25];
		strings[0] = xorDecode("", "");
		strings[1] = decryptKeyed("", "");
		strings[2] = decryptDes("", "");
		strings[3] = xorDecode("", "");
		strings[4] = xorDecode("", "");
		strings[5] = decryptKeyed("", "");
		strings[6] = decryptKeyed("", "");
		strings[7] = decryptDes("", "");
		strings[8] = xorDecode("", "");
		strings[9] = decryptKeyed("", "");
		strings[10] = xorDecode("", "");
		strings[11] = xorDecode("", "");
		strings[12] = xorDecode("", "");
		strings[13] = decryptDes("", "");
		strings[14] = decryptDes("", "");
		strings[15] = decryptKeyed("", "");
		strings[16] = xorDecode("", "");
		strings[17] = xorDecode("", "");
		strings[18] = xorDecode("", "");
		strings[19] = decryptDes("", "");
		strings[20] = decryptDes("", "");
		strings[21] = decryptKeyed("", "");
		strings[22] = xorDecode("", "");
		strings[23] = decryptKeyed("", "");
		strings[24] = xorDecode("", "");
	}

	// DES key is the first 8 bytes of the digest of the key string
	private static String decryptDes(String string, String key) {
		try {
			// The cipher input is the Base64 decoding of the argument, and the decrypted bytes are
			// read back as UTF-8.
			final SecretKeySpec secretkeyspec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretkeyspec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and XORs each char with the repeating key
	private static String xorDecode(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder stringbuilder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int i = 0;
		final char[] chars = string.toCharArray();
		final int length = chars.length;

		// i always equals index, so each char is XORed with the key char at index modulo the key
		// length; with a three-char key, char 4 uses key char 1.
		for (int index = 0; isLess(index, length); index = index + 1) {
			final char c = chars[index];
			stringbuilder.append((char) (c ^ keyChars[i % keyChars.length]));
			i++;
		}

		return String.valueOf(stringbuilder);
	}

	private static boolean isLess(int i1, int i3) {
		return i1 < i3;
	}

	private static String decryptKeyed(String string, String key) {
		try {
			// Unlike decryptDes, the whole digest output is the key material, with no truncation
			// to 8 bytes.
			final SecretKeySpec secretkeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretkeyspec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			// Same as decryptDes: failures are printed and null is returned.
			e.printStackTrace();
			return null;
		}
	}
}
