/*
 * Remembers, per program number, the four ints last uploaded for a named uniform and calls
 * glUniform4iARB only when the new vector differs. onProgramSet must run for a program before
 * setValue or getValue use it: it grows the table when needed and fills a fresh slot with
 * VALUE_UNKNOWN. resetValue drops every slot except a fresh slot 0.
 */
package net.elravan.shaders.uniform;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniform4i extends ShaderUniformBase {
    private static int[] indices;
    private static final int VALUE_UNKNOWN;
    private int[][] programValues;

    // Table of component indices, array sizes and the growth step for programValues
    private static int[] initIndices() {
        int[] indices = new int[6];
        indices[0] = 0;
        indices[1] = " ".length();
        indices[2] = "  ".length();
        indices[3] = 3;
        indices[4] = 10;
        indices[5] = 4;
        return indices;
    }
    static {
        indices = initIndices();
        // Integer.MIN_VALUE marks a component that was never set; a setValue using that exact
        // value for all four components is treated as unchanged and sends nothing.
        VALUE_UNKNOWN = Integer.MIN_VALUE;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isEqual(int i, int n) {
        return i == n;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    public ShaderUniform4i(String name) {
        super(name);
        this.resetValue();
    }

    @Override
    protected void resetValue() {
        // This is a table of one slot, so only program 0 is ready after a reset.
        this.programValues = new int[indices[1]][];
        this.programValues[indices[0]] = new int[indices[5]];
        this.programValues[indices[0]][indices[0]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[1]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[2]] = VALUE_UNKNOWN;
        this.programValues[indices[0]][indices[3]] = VALUE_UNKNOWN;
    }

    @Override
    protected void onProgramSet(int program) {
        if (isGreaterOrEqual(program, this.programValues.length)) {
            int[][] values = this.programValues;
            // The new length is program + 10; for example, length 1 with program 7 becomes 17, and
            // existing slots are copied over.
            this.programValues = new int[program + indices[4]][];
            System.arraycopy(values, indices[0], this.programValues, indices[0], values.length);
        }
        // Slots that already hold values are kept, so reselecting a program does not lose its
        // cache.
        if (isNull(this.programValues[program])) {
            this.programValues[program] = new int[indices[5]];
            this.programValues[program][indices[0]] = VALUE_UNKNOWN;
            this.programValues[program][indices[1]] = VALUE_UNKNOWN;
            this.programValues[program][indices[2]] = VALUE_UNKNOWN;
            this.programValues[program][indices[3]] = VALUE_UNKNOWN;
        }
    }

    public void setValue(int x, int y, int z, int w) {
        int program = this.getProgram();
        int[] values = this.programValues[program];
        // Int equality is exact, so any differing component triggers storing and sending all four.
        if (!isEqual(values[indices[0]], x) || !isEqual(values[indices[1]], y) || !isEqual(values[indices[2]], z) || isNotEqual(values[indices[3]], w)) {
            values[indices[0]] = x;
            values[indices[1]] = y;
            values[indices[2]] = z;
            values[indices[3]] = w;
            int location = this.getLocation();
            // A negative location only skips the upload, and the cache still takes the new values.
            if (isNonNegative(location)) {
                ARBShaderObjects.glUniform4iARB(location, x, y, z, w);
                checkGLError();
            }
        }
    }

    public int[] getValue() {
        int program = this.getProgram();
        // Returns the cached array itself, so changes to it affect later comparisons.
        return this.programValues[program];
    }
}
