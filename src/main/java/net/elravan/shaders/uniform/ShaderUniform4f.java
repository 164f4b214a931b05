/*
 * Keeps a per-program cache of the four floats last sent for a named uniform and only calls
 * glUniform4fARB when one of them differs. The cache is a table indexed by program number:
 * resetValue starts it with a single slot, and onProgramSet widens it and gives a new program a
 * slot filled with the VALUE_UNKNOWN sentinel. setValue and getValue look up the slot for
 * getProgram(), so onProgramSet must already have run for that number, or the lookup fails with an
 * index or null error.
 */
package net.elravan.shaders.uniform;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniform4f extends ShaderUniformBase {
    private static int[] indices;
    private float[][] programValues;

    // Table of component indices, array sizes and the growth step for programValues
    private static int[] initIndices() {
        int[] indices = new int[6];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 3;
        indices[4] = 10;
        indices[5] = 4;
        return indices;
    }
    static {
        indices = initIndices();
    }
    
    /**
     * This is -Float.MAX_VALUE and stands for "not yet set", so the first real value differs from
     * it and is uploaded.
     */
    private static final float VALUE_UNKNOWN = -3.4028235E38F;

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static int compareFloats(float f1, float f2) {
        return f1 > f2 ? 1 : ((f1 == f2) ? 0 : -1);
    }

    private static boolean isGreaterOrEqual(int i1, int i2) {
        return i1 >= i2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    public ShaderUniform4f(String name) {
        super(name);
        resetValue();
    }

    @Override
    protected void resetValue() {
        // Only program 0 has a slot after a reset, and each slot holds four components.
        this.programValues = new float[indices[1]][];
        this.programValues[indices[0]] = new float[indices[5]];
        this.programValues[indices[0]][indices[0]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[1]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[2]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[3]] = VALUE_UNKNOWN;
    }

    @Override
    protected void onProgramSet(final int program) {
        // Growth leaves ten spare slots past the requested number; for example, a table of length
        // 1 asked for program 3 becomes 13 long, and slot 0 is copied across.
        if (isGreaterOrEqual(program, this.programValues.length)) {
            final float[][] values = this.programValues;
            this.programValues = new float[program + indices[4]][];
            System.arraycopy(values, indices[0], this.programValues, indices[0], values.length);
        }
        // An existing slot is left alone, so switching back to a program keeps its cached vector.
        if (isNull(this.programValues[program])) {
            this.programValues[program] = new float[indices[5]];
            this.programValues[program][indices[0]] = VALUE_UNKNOWN;
            this.programValues[program][indices[1]] = VALUE_UNKNOWN;
            this.programValues[program][indices[2]] = VALUE_UNKNOWN;
            this.programValues[program][indices[3]] = VALUE_UNKNOWN;
        }
    }

    public void setValue(float x, float y, float z, float w) {
        int program = this.getProgram();
        float[] values = this.programValues[program];
        // Each comparison is 0 only for ==, so a NaN in either the cache or the argument makes
        // that component count as changed.
        int compareX = compareFloats(values[indices[0]], x);
        int compareY = compareFloats(values[indices[1]], y);
        int compareZ = compareFloats(values[indices[2]], z);
        int compareW = compareFloats(values[indices[3]], w);
        // If any of the four components differs, all four are stored and re-sent together.
        if (!isZero(compareX) || !isZero(compareY) || !isZero(compareZ) || isNonZero(compareW)) {
            values[indices[0]] = x;
            values[indices[1]] = y;
            values[indices[2]] = z;
            values[indices[3]] = w;
            int loc = this.getLocation();
            // With a negative location no GL call is made, yet the new values stay cached.
            if (isNonNegative(loc)) {
                ARBShaderObjects.glUniform4fARB(loc, x, y, z, w);
                checkGLError();
            }
        }
    }

    public float[] getValue() {
        int program = this.getProgram();
        // Hands back the stored array, not a copy.
        return this.programValues[program];
    }
}
