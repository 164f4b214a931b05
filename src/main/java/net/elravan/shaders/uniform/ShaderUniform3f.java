/*
 * Caches the last three-float value sent for a named uniform, with one cache slot per program
 * number, and skips the glUniform3fARB call when the new value equals the cached one. resetValue
 * leaves only slot 0. onProgramSet grows the slot table and fills a new slot with the
 * VALUE_UNKNOWN sentinel. setValue and getValue then index the table by getProgram(), so calling
 * them for a program number whose slot onProgramSet has not created throws an index or null error.
 */
package net.elravan.shaders.uniform;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniform3f extends ShaderUniformBase {
    private static int[] indices;
    private float[][] programValues;

    // Table of component indices, array sizes and the growth step for programValues
    private static int[] initIndices() {
        int[] indices = new int[5];
        indices[0] = 0;
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 10;
        indices[4] = 3;
        return indices;
    }
    static {
        indices = initIndices();
    }
    
    /**
     * Equals -Float.MAX_VALUE and marks a component as never set, so the first setValue with any
     * other value counts as a change and is sent.
     */
    private static final float VALUE_UNKNOWN = -3.4028235E38F;

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static int compareFloats(float f1, float f2) {
        return f1 > f2 ? 1 : ((f1 == f2) ? 0 : -1);
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    public ShaderUniform3f(final String name) {
        super(name);
        this.resetValue();
    }

    @Override
    protected void resetValue() {
        // This is a one-slot table, so only program 0 is usable until onProgramSet runs for a
        // higher number.
        this.programValues = new float[indices[1]][];
        this.programValues[indices[0]] = new float[indices[4]];
        this.programValues[indices[0]][indices[0]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[1]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[2]] = VALUE_UNKNOWN;
    }

    @Override
    protected void onProgramSet(final int program) {
        // The table grows to program + 10 slots so that nearby numbers don't each force a copy;
        // for example, length 1 and program 5 give 15 slots, with slot 0 carried over.
        if (isGreaterOrEqual(program, this.programValues.length)) {
            final float[][] values = this.programValues;
            this.programValues = new float[program + indices[3]][];
            System.arraycopy(values, indices[0], this.programValues, indices[0], values.length);
        }
        // A slot that already exists keeps its cached value when its program is selected again.
        if (isNull(this.programValues[program])) {
            this.programValues[program] = new float[indices[4]];
            this.programValues[program][indices[0]] = VALUE_UNKNOWN;
            this.programValues[program][indices[1]] = VALUE_UNKNOWN;
            this.programValues[program][indices[2]] = VALUE_UNKNOWN;
        }
    }

    public void setValue(float x, float y, float z) {
        int program = this.getProgram();
        float[] values = this.programValues[program];
        // compareFloats yields 0 only when the floats are ==, so a NaN component always counts as
        // changed and is re-sent, while an unchanged triple sends nothing.
        if (!isZero(compareFloats(values[indices[0]], x)) || !isZero(compareFloats(values[indices[1]], y))
                || isNonZero(compareFloats(values[indices[2]], z))) {
            values[indices[0]] = x;
            values[indices[1]] = y;
            values[indices[2]] = z;
            int loc = this.getLocation();
            // A negative location skips the GL call, but the cache has already been updated above.
            if (isNonNegative(loc)) {
                ARBShaderObjects.glUniform3fARB(loc, x, y, z);
                checkGLError();
            }
        }
    }

    public float[] getValue() {
        int program = this.getProgram();
        // Returns the stored array itself, so writing into it changes what setValue compares
        // against.
        return this.programValues[program];
    }
}
