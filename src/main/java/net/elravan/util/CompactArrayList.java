/*
 * Wraps an untyped ArrayList that may hold null entries and keeps countValid equal to the number
 * of non-null entries as elements are added, replaced, removed or cleared. Reads delegate straight
 * to the backing list. compact() uses that count to decide when to squeeze out the nulls, shifting
 * survivors forward in their original order and trimming the freed tail.
 */
package net.elravan.util;

import java.util.ArrayList;

public class CompactArrayList {
   private ArrayList list = null;
   private int initialCapacity = 10;
   private float loadFactor = 1.0F;
   /**
    * Non-null entries in list; size() minus this value is the number of null slots, so every
    * mutator below must adjust it.
    */
   private int countValid = 0;

   /**
    * loadFactor is the fill ratio (non-null count over size) at or below which compact() acts, and
    * initialCapacity is the size a list must exceed first.
    */
   public CompactArrayList(int initialCapacity, float loadFactor) {
      this.list = new ArrayList(initialCapacity);
      this.initialCapacity = initialCapacity;
      this.loadFactor = loadFactor;
   }

   public CompactArrayList(int initialCapacity) {
      this(initialCapacity, 0.75F);
   }

   public CompactArrayList() {
      this(10, 0.75F);
   }

   public boolean add(Object element) {
      if (isNonNull(element)) {
         this.countValid += 1;
      }

      return this.list.add(element);
   }

   public void add(int index, Object element) {
      if (isNonNull(element)) {
         this.countValid += 1;
      }

      this.list.add(index, element);
   }

   public Object set(int index, Object element) {
      Object previous = this.list.set(index, element);
      // Replacing a reference with itself, including null with null, leaves the count alone; two
      // different non-null objects also cancel out, so only a null/non-null swap changes it.
      if (isNotSameReference(element, previous)) {
         if (isNull(previous)) {
            this.countValid += 1;
         }

         if (isNull(element)) {
            this.countValid -= 1;
         }
      }

      return previous;
   }

   public Object remove(int index) {
      Object removed = this.list.remove(index);
      if (isNonNull(removed)) {
         this.countValid -= 1;
      }

      return removed;
   }

   public Object get(int index) {
      return this.list.get(index);
   }

   public boolean contains(Object element) {
      return this.list.contains(element);
   }

   public boolean isEmpty() {
      return this.list.isEmpty();
   }

   public int size() {
      return this.list.size();
   }

   public void clear() {
      this.list.clear();
      this.countValid = 0;
   }

   public void compact() {
      // With no live entries and nothing stored, a plain clear is enough.
      if (isZeroOrNegative(this.countValid) && isZeroOrNegative(this.list.size())) {
         this.clear();
      } else {
         if (isGreaterThan(this.list.size(), this.initialCapacity)) {
            // For example, size 20, initialCapacity 10 and countValid 5 give ratio 0.25, which is
            // at most the default 0.75, so the list shrinks to its 5 non-null entries.
            float ratio = 1.0F * (float)this.countValid / (float)this.list.size();
            if (isZeroOrNegative(compareFloats(ratio, this.loadFactor))) {
               // Move non-null elements to the front, then trim the remaining tail
               int writeIndex = 0;
               for(int readIndex = 0; !isGreaterOrEqual(readIndex, this.list.size()); ++readIndex) {
                  Object element = this.list.get(readIndex);
                  if (isNonNull(element)) {
                     // writeIndex never passes readIndex, so entries not yet read are never
                     // overwritten, and an unmoved element needs no set.
                     if (isNotEqual(readIndex, writeIndex)) {
                        this.list.set(writeIndex, element);
                     }

                     ++writeIndex;
                  }
               }

               // Removing from the end means no elements shift, and each index stays valid as the
               // list shrinks.
               for(int removeIndex = this.list.size() - 1; !isLessThan(removeIndex, writeIndex); --removeIndex) {
                  this.list.remove(removeIndex);
               }

            }
         }
      }
   }

   public int getCountValid() {
      return this.countValid;
   }

   private static boolean isZeroOrNegative(int value) {
      return value <= 0;
   }

   private static boolean isGreaterThan(int first, int second) {
      return first > second;
   }

   private static boolean isGreaterOrEqual(int first, int second) {
      return first >= second;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   private static int compareFloats(float first, float second) {
      int result;
      if (first < second) {
         result = -1;
      } else if (first == second) {
         result = 0;
      } else {
         result = 1;
      }

      return result;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   private static boolean isNonNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNotSameReference(Object first, Object second) {
      return first != second;
   }
}
