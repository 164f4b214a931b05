/*
 * Resolves one field once, through a pluggable IFieldLocator, and reads or writes it via
 * Reflector. The constructors that take a Field, a name, or a type with an index each wrap the
 * matching locator and chain to the locator constructor, which registers the instance with
 * ReflectorResolver. The first getTargetField, exists or resolve call asks the locator, caches the
 * result even when it is null, and makes a found field accessible.
 */
package net.elravan.reflect;

import java.lang.reflect.Field;

public class ReflectorField implements IResolvable {
    private IFieldLocator fieldLocator;
    private boolean checked;
    private Field targetField;
    private static int[] constants;

    public boolean exists() {
        // True only when the locator produced a field; on first use this also performs the lookup.
        return notNull(this.getTargetField()) ? ReflectorField.constants[1] != 0 : ReflectorField.constants[0] != 0;
    }

    @Override
    public void resolve() {
        this.getTargetField();
    }

    public ReflectorField(Field field) {
        this(new FieldLocatorFixed(field));
    }

    public Field getTargetField() {
        if (notZero(this.checked ? 1 : 0)) {
            return this.targetField;
        }
        // Checked is set before asking the locator, so a null result is cached and the locator is
        // not consulted again.
        this.checked = ReflectorField.constants[1] != 0;
        this.targetField = this.fieldLocator.getField();
        if (notNull(this.targetField)) {
            this.targetField.setAccessible(ReflectorField.constants[1] != 0);
        }
        return this.targetField;
    }

    public Object getValue() {
        // A null target object means the static field is read; the one-argument setValue likewise
        // writes the static value.
        return Reflector.getFieldValue(null, this);
    }

    public void setValue(Object value) {
        Reflector.setFieldValue(null, this, value);
    }

    public ReflectorField(ReflectorClass reflectorClass, Class fieldType) {
        // Passes index 0, which comes from constants[0].
        this(reflectorClass, fieldType, ReflectorField.constants[0]);
    }

    public ReflectorField(IFieldLocator fieldLocator) {
        this.fieldLocator = null;
        this.checked = ReflectorField.constants[0] != 0;
        this.targetField = null;
        this.fieldLocator = fieldLocator;
        ReflectorResolver.register(this);
    }

    public void setValue(Object obj, Object value) {
        Reflector.setFieldValue(obj, this, value);
    }

    private static boolean notZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        ReflectorField.constants = new int[2];
        // (116 ^ 24) is 108 and (117 ^ 27) is 110, and 108 & ~110 is 0, so slot 0 holds 0 and slot
        // 1 holds 1.
        ReflectorField.constants[0] = (116 ^ 24) & ~(117 ^ 27);
        ReflectorField.constants[1] = " ".length();
    }

    static {
        initConstants();
    }

    public ReflectorField(ReflectorClass reflectorClass, String fieldName) {
        this(new FieldLocatorName(reflectorClass, fieldName));
    }

    private static boolean notNull(Object object) {
        return object != null;
    }

    public ReflectorField(ReflectorClass reflectorClass, Class fieldType, int fieldIndex) {
        this(new FieldLocatorType(reflectorClass, fieldType, fieldIndex));
    }
}
