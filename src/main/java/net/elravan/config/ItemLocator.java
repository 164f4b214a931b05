package net.elravan.config;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class ItemLocator
  implements IObjectLocator
{
  @Override
  public Object getObject(ResourceLocation loc)
  {
    Item item = Item.getByNameOrId(loc.toString());
    return item;
  }
}
