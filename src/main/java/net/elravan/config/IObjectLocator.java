package net.elravan.config;

import net.minecraft.util.ResourceLocation;

/**
 * Finds a game object (an item, an entity class, ...) by its resource location; null when there is none.
 */
public interface IObjectLocator
{
    /**
     * Returns null for a location that names no object, so callers must check.
     */
    Object getObject(ResourceLocation loc);
}
