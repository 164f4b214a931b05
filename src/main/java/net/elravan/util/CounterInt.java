/*
 * Hands out consecutive ints from startValue: nextValue returns the current value and then
 * increments it under the object lock, and reset restores startValue.
 */
package net.elravan.util;

public class CounterInt {
   private int startValue;
   private int value;

   public CounterInt(int startValue) {
      this.startValue = startValue;
      this.value = startValue;
   }

   public synchronized int nextValue() {
      int current = this.value;
      this.value = current + 1;
      return current;
   }

   public int getValue() {
      return this.value;
   }

   public synchronized void reset() {
      this.value = this.startValue;
   }
}
