/*
 * Orders custom item properties by weight, highest first, then by base path, then by name, so
 * higher-weight entries sort ahead.
 */
package net.elravan;

import java.util.Comparator;

import net.minecraft.src.Config;

public class CustomItemsComparator implements Comparator {
   @Override
   public int compare(Object o1, Object o2) {
      CustomItemProperties props1 = (CustomItemProperties)o1;
      CustomItemProperties props2 = (CustomItemProperties)o2;
      int result;
      if (isNotEqual(props1.weight, props2.weight)) {
         // Subtracting in reverse order gives descending weight: weights 5 and 2 yield -3, putting
         // 5 first.
         result = props2.weight - props1.weight;
      } else if (isZero(Config.equals(props1.basePath, props2.basePath) ? 1 : 0)) {
         result = props1.basePath.compareTo(props2.basePath);
      } else {
         result = props1.name.compareTo(props2.name);
      }

      return result;
   }

   private static boolean isNotEqual(int a, int b) {
      return a != b;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }
}
