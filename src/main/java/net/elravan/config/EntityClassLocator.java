/*
 * Resolves a resource location to an entity class, looking it up by the location's path alone and
 * dropping its domain.
 */
package net.elravan.config;

import net.minecraft.util.ResourceLocation;
import net.elravan.util.EntityUtils;

public class EntityClassLocator
  implements IObjectLocator
{
  @Override
  public Object getObject(ResourceLocation loc)
  {
    return EntityUtils.getEntityClassByName(loc.getResourcePath());
  }
}
