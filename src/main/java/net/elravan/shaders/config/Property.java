package net.elravan.shaders.config;

import net.minecraft.src.Config;

/**
 * A setting with a fixed list of values: each value has the text it is stored as and the text a
 * user sees; the value is kept as its index in the list.
 */
public class Property {
    private String propertyName;
    private String[] propertyValues;
    private String userName;
    private String[] userValues;
    private int defaultValue;
    private int value;

    public Property(String propertyName, String[] propertyValues, String userName, String[] userValues, int defaultValue) {
        this.propertyName = propertyName;
        this.propertyValues = propertyValues;
        this.userName = userName;
        this.userValues = userValues;
        this.defaultValue = defaultValue;
        // Together these checks keep value a valid index into both arrays for the object's whole
        // life.
        if (propertyValues.length != userValues.length) {
            throw new IllegalArgumentException("Property and user values have different lengths: " + propertyValues.length + " != " + userValues.length);
        }
        if (defaultValue < 0 || defaultValue >= propertyValues.length) {
            throw new IllegalArgumentException("Invalid default value: " + defaultValue);
        }
        this.value = defaultValue;
    }

    public int getValue() {
        return this.value;
    }

    /** The next value, from the last back to the first. */
    public void nextValue() {
        // Wraps: with three values, index 2 goes to 0.
        this.value = (this.value + 1) % this.propertyValues.length;
    }

    /** The previous value, from the first back to the last. */
    public void prevValue() {
        // The length is added first because Java's % keeps the sign: index 0 of three goes to (0 -
        // 1 + 3) % 3 = 2.
        this.value = (this.value - 1 + this.propertyValues.length) % this.propertyValues.length;
    }

    /** Takes the value stored as the text; false, and the default value, for an unknown text. */
    public boolean setPropertyValue(String propVal) {
        for (int i = 0; i < this.propertyValues.length; ++i) {
            if (Config.equals(this.propertyValues[i], propVal)) {
                this.value = i;
                return true;
            }
        }
        // An unknown text resets to the default rather than keeping the current value.
        this.value = this.defaultValue;
        return false;
    }

    public String getPropertyValue() {
        return this.propertyValues[this.value];
    }

    public String getUserValue() {
        return this.userValues[this.value];
    }
}
