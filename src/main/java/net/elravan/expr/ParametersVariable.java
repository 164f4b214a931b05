package net.elravan.expr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParametersVariable implements IParameters {
   private ExpressionType[] first;
   private ExpressionType[] repeat;
   private ExpressionType[] last;
   private int maxCount;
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

   public ParametersVariable(ExpressionType[] expressionTypeArray, ExpressionType[] expressionTypeArray2, ExpressionType[] expressionTypeArray3) {
      this(expressionTypeArray, expressionTypeArray2, expressionTypeArray3, constants[1]);
   }

   public ParametersVariable() {
      this(null, null, null);
   }

   public ParametersVariable repeat(ExpressionType ... expressionTypeArray) {
      return new ParametersVariable(this.first, expressionTypeArray, this.last);
   }

   public ParametersVariable last(ExpressionType ... expressionTypeArray) {
      return new ParametersVariable(this.first, this.repeat, expressionTypeArray);
   }

   public ParametersVariable maxCount(int n) {
      return new ParametersVariable(this.first, this.repeat, this.last, n);
   }

   public ParametersVariable(ExpressionType[] expressionTypeArray, ExpressionType[] expressionTypeArray2, ExpressionType[] expressionTypeArray3, int n) {
      this.maxCount = constants[1];
      this.first = ParametersVariable.normalize(expressionTypeArray);
      this.repeat = ParametersVariable.normalize(expressionTypeArray2);
      this.last = ParametersVariable.normalize(expressionTypeArray3);
      this.maxCount = n;
   }

   public ExpressionType[] getRepeat() {
      return this.repeat;
   }

   @Override
   public ExpressionType[] getParameterTypes(IExpression[] iExpressionArray) {
      int n = this.first.length + this.last.length;
      int n2 = iExpressionArray.length - n;
      int n3 = constants[0];
      int n4 = constants[0];
      // count how many repeat groups fit into the remaining arguments without exceeding maxCount
      while (ParametersVariable.isLessOrEqual(n4 + this.repeat.length, n2) && !ParametersVariable.isGreater(n + n4 + this.repeat.length, this.maxCount)) {
         ++n3;
         n4 += this.repeat.length;
      }
      ArrayList<ExpressionType> arrayList = new ArrayList<ExpressionType>();
      arrayList.addAll(Arrays.asList(this.first));
      int n5 = constants[0];
      while (!ParametersVariable.isGreaterOrEqual(n5, n3)) {
         arrayList.addAll(Arrays.asList(this.repeat));
         ++n5;
      }
      arrayList.addAll(Arrays.asList(this.last));
      return arrayList.toArray(new ExpressionType[arrayList.size()]);
   }

   private static boolean isGreaterOrEqual(int n, int n2) {
      return n >= n2;
   }

   private static ExpressionType[] normalize(ExpressionType[] expressionTypeArray) {
      return ParametersVariable.isNull(expressionTypeArray) ? EMPTY : expressionTypeArray;
   }

   public ParametersVariable first(ExpressionType ... expressionTypeArray) {
      return new ParametersVariable(expressionTypeArray, this.repeat, this.last);
   }

   public int getCountRepeat() {
      int n = ParametersVariable.isNull(this.first) ? constants[0] : this.first.length;
      return n;
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = ((0x62 ^ 0x5E) & ~(0x65 ^ 0x6B) ^ 92 + 113 - 113 + 150) & (40 + 1 - 12 + 99 ^ 32 + 105 - 122 + 88 ^ -" ".length());
      constants[1] = Integer.MAX_VALUE;
   }

   static {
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
