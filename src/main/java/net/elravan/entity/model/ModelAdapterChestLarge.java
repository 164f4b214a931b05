/*
 * Adapts the large chest model the same way as the small one, but makeModel builds a
 * ModelLargeChest and makeEntityRender writes the model into the renderer's largeChest field.
 * getModelRenderer and getModelRendererNames read part names from stringConstants, which the
 * static block decodes at class load using indices from intConstants. The decoding helpers share
 * intConstants, so initIntConstants must finish before any of them runs.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelChest;
import net.minecraft.client.model.ModelLargeChest;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityChestRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntityChest;
import net.elravan.reflect.Reflector;

public class ModelAdapterChestLarge extends ModelAdapter {

	private static String[] stringConstants;
	private static int[] intConstants = new int[9];

	static {
		initIntConstants();
		// Must follow initIntConstants: with intConstants still zero, the table would get length 0
		// and the first assignment would go out of bounds.
		initStringConstants();
	}

	public ModelAdapterChestLarge() {
		// Uses slot 0 of the decoded table as the adapter name and 0 as the shadow size.
		super(TileEntityChest.class, stringConstants[0], 0.0f);
	}

	@Override
	public ModelBase makeModel() {
		return new ModelLargeChest();
	}

	@Override
	public ModelRenderer getModelRenderer(ModelBase model, String modelPart) {
		// The check is against ModelChest, not ModelLargeChest; anything else returns null.
		if (isZero(model instanceof ModelChest ? 1 : 0)) {
			return null;
		}
		final ModelChest modelChest = (ModelChest) model;
		ModelRenderer modelRenderer = null;
		if (isNonZero(modelPart.equals(stringConstants[1]) ? 1 : 0)) {
			modelRenderer = modelChest.chestLid;
		} else if (isNonZero(modelPart.equals(stringConstants[2]) ? 1 : 0)) {
			modelRenderer = modelChest.chestBelow;
		} else if (isNonZero(modelPart.equals(stringConstants[3]) ? 1 : 0)) {
			modelRenderer = modelChest.chestKnob;
		}
		// Null when modelPart matches none of stringConstants[1], [2] or [3]; a null modelPart
		// throws from equals.
		return modelRenderer;
	}

	@Override
	public String[] getModelRendererNames() {
		final String[] modelRendererNames = new String[intConstants[3]];
		modelRendererNames[intConstants[0]] = stringConstants[4];
		modelRendererNames[intConstants[1]] = stringConstants[5];
		modelRendererNames[intConstants[2]] = stringConstants[6];
		return modelRendererNames;
	}

	@Override
	public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize) {
		final TileEntityRendererDispatcher dispatcher = TileEntityRendererDispatcher.instance;
		TileEntitySpecialRenderer renderer = dispatcher.getSpecialRendererByClass(TileEntityChest.class);
		// Covers both a missing renderer and one of another type, returning null so the caller
		// gets no renderer.
		if (isZero(renderer instanceof TileEntityChestRenderer ? 1 : 0)) {
			return null;
		}
		// A renderer reporting no entity class is swapped for a new TileEntityChestRenderer wired
		// to the dispatcher, so the later field write lands on that new instance.
		if (isNull(renderer.getEntityClass())) {
			renderer = new TileEntityChestRenderer();
			renderer.setRendererDispatcher(dispatcher);
		}
		// When the reflected largeChest field is unavailable, stringConstants[7] is logged as a
		// warning and null returned, so no write is tried.
		if (isZero(Reflector.TileEntityChestRenderer_largeChest.exists() ? 1 : 0)) {
			Config.warn(stringConstants[7]);
			return null;
		}
		Reflector.setFieldValue(renderer, Reflector.TileEntityChestRenderer_largeChest, modelBase);
		return renderer;
	}

	// Decodes the encoded string table used by this adapter
	private static void initStringConstants() {
		// intConstants[8] is 8, enough for indices 0 to 7; each entry uses one of three decoders,
		// and a failing cipher decoder leaves its entry null.
		stringConstants = new String[intConstants[8]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[2]] = decryptHashedKey("", "");
		stringConstants[intConstants[3]] = decodeXor("", "");
		stringConstants[intConstants[4]] = decodeXor("", "");
		stringConstants[intConstants[5]] = decryptHashedKey("", "");
		stringConstants[intConstants[6]] = decryptDes("", "");
		stringConstants[intConstants[7]] = decodeXor("",
				"");
	}

	// Decrypts Base64 DES data with a key taken from the digest of the second argument
	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 is Cipher.DECRYPT_MODE, so the Base64-decoded input is decrypted, not
			// encrypted.
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static void initIntConstants() {
		intConstants[0] = 0;
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 4;
		intConstants[5] = 5;
		intConstants[6] = 6;
		intConstants[7] = 7;
		intConstants[8] = 8;
	}

	// Decrypts Base64 data with the full digest of the second argument as key
	private static String decryptHashedKey(final String s, final String s2) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decodeXor(String s, final String s2) {
		// Decoded bytes are read back as UTF-8 text first, so the XOR pairs key characters with
		// decoded characters rather than raw bytes.
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = intConstants[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		int i = intConstants[0];
		while (isLessThan(i, length)) {
			final char c = charArray2[i];
			// The key index wraps with modulo: for a 2-character key, characters 0, 1, 2 and 3 use
			// key characters 0, 1, 0 and 1.
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
			++i;
		}
		return String.valueOf(sb);
	}
}
