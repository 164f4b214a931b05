/*
 * Adapts the sheep model to the quadruped adapter. It builds a ModelSheep2 and pairs it with a
 * RenderSheep, passing the shadow size through unchanged. The entity name given to the superclass
 * is decoded once in the static initializer, which must finish before any constructor call reads
 * it.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelSheep2;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSheep;
import net.minecraft.entity.passive.EntitySheep;

public class ModelAdapterSheep extends ModelAdapterQuadruped {
	private static String entityName;

	static {
		initStrings();
	}

	public ModelAdapterSheep() {
		super(EntitySheep.class, entityName, 0.7F);
	}

	@Override
	public ModelBase makeModel() {
		return new ModelSheep2();
	}

	@Override
	public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float shadowSize) {
		final RenderManager rendermanager = Minecraft.getMinecraft().getRenderManager();
		return new RenderSheep(rendermanager, modelBase, shadowSize);
	}

	private static boolean isLess(int i1, int i3) {
		return i1 < i3;
	}

	private static void initStrings() {
		// xorDecode does not catch exceptions, so invalid Base64 here makes class initialization
		// fail instead of leaving the name null.
		entityName = xorDecode("", "");
	}

	// Base64-decodes the input and XORs each char with the repeating key
	private static String xorDecode(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder stringbuilder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int i = 0;
		final char[] chars = string.toCharArray();
		final int length = chars.length;

		// Each decoded char is XORed with the key char at its index modulo the key length.
		for (int index = 0; isLess(index, length); index = index + 1) {
			final char c = chars[index];
			stringbuilder.append((char) (c ^ keyChars[i % keyChars.length]));
			i++;
		}

		return String.valueOf(stringbuilder);
	}
}
