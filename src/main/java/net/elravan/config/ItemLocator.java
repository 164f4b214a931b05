/*
 * Resolves a resource location to an item by passing its full domain-and-path string to
 * Item.getByNameOrId.
 */
package net.elravan.config;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ItemLocator
  implements IObjectLocator
{
  @Override
  public Object getObject(ResourceLocation loc)
  {
    return Item.getByNameOrId(loc.toString());
  }
}
