/*
 * Describes a variable-length parameter signature with a fixed leading list, a group that may
 * repeat, and a fixed trailing list, and expands it into a concrete type list for a given argument
 * array. Instances come from the constructors or from the first, repeat, last and maxCount
 * methods, and each of those returns a new object without changing the receiver. Null lists are
 * replaced by a shared empty array, so the getters and getParameterTypes never see null. The three
 * list-setting methods go through the three-argument constructor, which puts maxCount back to
 * Integer.MAX_VALUE, so maxCount must be applied after them.
 */
package net.elravan.expr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParametersVariable implements IParameters {
   private ExpressionType[] first;
   private ExpressionType[] repeat;
   private ExpressionType[] last;
   /**
    * Upper bound on the total expanded type count; the repeat loop stops before fixed plus
    * repeated types would pass it.
    */
   private int maxCount;
   /**
    * Shared array used in place of any null list; it is created in the static block after the
    * constants exist.
    */
   private static final ExpressionType[] EMPTY;
   private static int[] constants;

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isGreater(int n, int n2) {
      return n > n2;
   }

   private static boolean isLessOrEqual(int n, int n2) {
      return n <= n2;
   }

   /**
    * Sets maxCount to constants[1], which is Integer.MAX_VALUE, so only the argument count limits
    * repetition.
    */
   public ParametersVariable(ExpressionType[] first, ExpressionType[] repeat, ExpressionType[] last) {
      this(first, repeat, last, constants[1]);
   }

   public ParametersVariable() {
      this(null, null, null);
   }

   public ParametersVariable repeat(ExpressionType ... types) {
      return new ParametersVariable(this.first, types, this.last);
   }

   public ParametersVariable last(ExpressionType ... types) {
      return new ParametersVariable(this.first, this.repeat, types);
   }

   public ParametersVariable maxCount(int maxCount) {
      return new ParametersVariable(this.first, this.repeat, this.last, maxCount);
   }

   /**
    * The arrays are stored as given and not copied, so later changes to a caller's array show
    * through this object.
    */
   public ParametersVariable(ExpressionType[] first, ExpressionType[] repeat, ExpressionType[] last, int maxCount) {
      this.maxCount = constants[1];
      this.first = ParametersVariable.normalize(first);
      this.repeat = ParametersVariable.normalize(repeat);
      this.last = ParametersVariable.normalize(last);
      this.maxCount = maxCount;
   }

   public ExpressionType[] getRepeat() {
      return this.repeat;
   }

   @Override
   public ExpressionType[] getParameterTypes(IExpression[] arguments) {
      // For 7 arguments, with first and last each of length 1, fixedCount is 2 and remaining is 5.
      // A negative remaining admits no repeat group.
      int fixedCount = this.first.length + this.last.length;
      int remaining = arguments.length - fixedCount;
      int repeatGroups = constants[0];
      int repeatArguments = constants[0];
      // count how many repeat groups fit into the remaining arguments without exceeding maxCount
      while (ParametersVariable.isLessOrEqual(repeatArguments + this.repeat.length, remaining) && !ParametersVariable.isGreater(fixedCount + repeatArguments + this.repeat.length, this.maxCount)) {
         ++repeatGroups;
         repeatArguments += this.repeat.length;
      }
      // The result holds first, then repeat once per counted group, then last. It can be shorter
      // than arguments when leftover arguments don't fill a whole group.
      ArrayList<ExpressionType> types = new ArrayList<ExpressionType>();
      types.addAll(Arrays.asList(this.first));
      int i = constants[0];
      while (!ParametersVariable.isGreaterOrEqual(i, repeatGroups)) {
         types.addAll(Arrays.asList(this.repeat));
         ++i;
      }
      types.addAll(Arrays.asList(this.last));
      return types.toArray(new ExpressionType[types.size()]);
   }

   private static boolean isGreaterOrEqual(int n, int n2) {
      return n >= n2;
   }

   private static ExpressionType[] normalize(ExpressionType[] types) {
      return ParametersVariable.isNull(types) ? EMPTY : types;
   }

   public ParametersVariable first(ExpressionType ... types) {
      return new ParametersVariable(types, this.repeat, this.last);
   }

   /**
    * Returns the length of first, not of repeat, and falls back to constants[0] only if first is
    * null.
    */
   public int getCountRepeat() {
      return ParametersVariable.isNull(this.first) ? constants[0] : this.first.length;
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = ((0x62 ^ 0x5E) & ~(0x65 ^ 0x6B) ^ 92 + 113 - 113 + 150) & (40 + 1 - 12 + 99 ^ 32 + 105 - 122 + 88 ^ -" ".length());
      constants[1] = Integer.MAX_VALUE;
   }

   static {
      // This must run before EMPTY is created, because EMPTY's length is read from constants.
      ParametersVariable.initConstants();
      EMPTY = new ExpressionType[constants[0]];
   }

   public ExpressionType[] getFirst() {
      return this.first;
   }

   public ExpressionType[] getLast() {
      return this.last;
   }
}
