/*
 * Parses an enchantment name into its numeric effect id, falling back to the caller's default when
 * the name resolves to no enchantment.
 */
package net.elravan.config;

import net.minecraft.enchantment.Enchantment;

public class ParserEnchantmentId
  implements IParserInt
{
  private static boolean isNull(Object o)
  {
    return o == null;
  }
  
  @Override
  public int parse(String str, int defVal) {
    // The string is looked up as a registry location; an unknown name gives null, which leads to
    // the defVal return below.
    Enchantment enchantment = Enchantment.getEnchantmentByLocation(str);
    if (isNull(enchantment)) {
      return defVal;
    }
    return enchantment.effectId;
  }
}
