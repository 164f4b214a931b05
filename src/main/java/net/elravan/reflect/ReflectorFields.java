/*
 * Groups ReflectorField lookups that select fields of one type on one class by consecutive index,
 * from 0 to count minus one. The constructor creates them eagerly, and each one registers itself
 * for resolution. It does so only when the class exists and a type is given; otherwise no array is
 * made and every index lookup yields null.
 */
package net.elravan.reflect;

public class ReflectorFields {
    private ReflectorField[] reflectorFields;
    private Class fieldType;
    private ReflectorClass reflectorClass;
    private static int[] constants;
    private int fieldCount;

    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean notZero(int value) {
        return value != 0;
    }

    public Class getFieldType() {
        return this.fieldType;
    }

    private static boolean lessThan(int value, int limit) {
        return value < limit;
    }

    private static boolean notNegative(int value) {
        return value >= 0;
    }

    static {
        initConstants();
    }

    public ReflectorField getReflectorField(int index) {
        // No array (a missing class or no field type), or an index below 0 or at or past the array
        // length, gives null rather than throwing.
        return notSame(this.reflectorFields, null) && notNegative(index) && lessThan(index, this.reflectorFields.length) ? this.reflectorFields[index] : null;
    }

    public int getFieldCount() {
        return this.fieldCount;
    }

    public ReflectorFields(ReflectorClass reflectorClass, Class fieldType, int count) {
        this.reflectorClass = null;
        this.fieldType = null;
        this.reflectorFields = null;
        this.reflectorClass = reflectorClass;
        this.fieldType = fieldType;
        // The requested count is kept even when no array is built, so getFieldCount can report a
        // number while every getReflectorField call returns null.
        this.fieldCount = count;
        // Calling exists() here may trigger the class lookup. With an existing class and a
        // non-null type, a negative count makes the array allocation throw
        // NegativeArraySizeException.
        if (notZero(reflectorClass.exists() ? 1 : 0) && notSame(fieldType, null)) {
            this.reflectorFields = new ReflectorField[count];
            int index = ReflectorFields.constants[0];
            while (lessThan(index, this.reflectorFields.length)) {
                // For example, a count of 3 creates lookups for indexes 0, 1 and 2 of fieldType.
                this.reflectorFields[index] = new ReflectorField(reflectorClass, fieldType, index);
                ++index;
            }
        }
    }

    private static void initConstants() {
        ReflectorFields.constants = new int[1];
        ReflectorFields.constants[0] = "".length();
    }
}
