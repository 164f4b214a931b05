/*
 * Holds one entity renderer definition: a name, a base path, a texture location, an array of model
 * part renderers and a shadow size. All of these are set in the constructor and have getters but
 * no setters.
 */
package net.elravan.entity.model;

import net.minecraft.util.ResourceLocation;

public class CustomEntityRenderer {
	private String name;
	private String basePath;
	private ResourceLocation textureLocation;
	private CustomModelRenderer[] customModelRenderers;
	private float shadowSize;

	/**
	 * Each field is first cleared to null or 0.0f and then overwritten with its argument. Nothing
	 * is checked, so null arguments are stored as given.
	 */
	public CustomEntityRenderer(String name, String basePath, ResourceLocation textureLocation, CustomModelRenderer[] customModelRenderers, float shadowSize) {
		this.name = null;
		this.basePath = null;
		this.textureLocation = null;
		this.customModelRenderers = null;
		this.shadowSize = 0.0f;
		this.name = name;
		this.basePath = basePath;
		this.textureLocation = textureLocation;
		this.customModelRenderers = customModelRenderers;
		this.shadowSize = shadowSize;
	}

	public String getName() {
		return this.name;
	}

	public ResourceLocation getTextureLocation() {
		return this.textureLocation;
	}

	public String getBasePath() {
		return this.basePath;
	}

	/**
	 * This returns the stored array reference, so element changes made by a caller also change
	 * what this object holds.
	 */
	public CustomModelRenderer[] getCustomModelRenderers() {
		return this.customModelRenderers;
	}

	public float getShadowSize() {
		return this.shadowSize;
	}
}
