/*
 * Keeps the last two-float value sent to a shader uniform, one row per program index, and calls
 * glUniform2fARB only when that value changes. onProgramSet must run for a program before setValue
 * or getValue, since it grows the table and creates that program's row. resetValue throws away
 * every row except one.
 */
package net.elravan.shaders.uniform;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniform2f extends ShaderUniformBase {
    private float[][] programValues;
    /**
     * Sentinel placed in each new row, so the first setValue for a program nearly always differs
     * from it and is uploaded.
     */
    private static final float VALUE_UNKNOWN = -3.4028235E38F;
    private static int[] constants;

    static {
        initConstants();
    }

    private static int compare(float first, float second) {
        return first > second ? 1 : first == second ? 0 : -1;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    public float[] getValue() {
        int program = this.getProgram();
        // Returns the stored row itself, not a copy, so writing into it changes the cache without
        // any GL call.
        return this.programValues[program];
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // Index and size constants: 0, 1, array growth step (10), 2
    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x53 ^ 0x5c ^ (0xb ^ 0x48)) & (0x22 ^ 0x74 ^ (0x2d ^ 0x37) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0xee ^ 0x8a ^ (0x19 ^ 0x77);
        constants[3] = "  ".length();
    }

    @Override
    protected void resetValue() {
        // Builds a fresh one-row table, dropping the cached values of all other programs, so
        // onProgramSet recreates their rows the next time they are set.
        float[][] newValues = new float[constants[1]][];
        int index = constants[0];
        float[] row = new float[constants[3]];
        row[constants[0]] = VALUE_UNKNOWN;
        row[constants[1]] = VALUE_UNKNOWN;
        newValues[index] = row;
        this.programValues = newValues;
    }

    public ShaderUniform2f(String name) {
        super(name);
        this.resetValue();
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    @Override
    protected void onProgramSet(int program) {
        // Grows the table to program plus the growth step and keeps the existing rows; for
        // example, length 1 and program 5 give a table of 15.
        if (isGreaterOrEqual(program, this.programValues.length)) {
            float[][] oldValues = this.programValues;
            float[][] grownValues = new float[program + constants[2]][];
            System.arraycopy(oldValues, constants[0], grownValues, constants[0], oldValues.length);
            this.programValues = grownValues;
        }
        // A row that is still null, either new from growth or never filled, is seeded with the
        // sentinel so that setValue can index it.
        if (isNull(this.programValues[program])) {
            float[][] valuesByProgram = this.programValues;
            float[] row = new float[constants[3]];
            row[constants[0]] = VALUE_UNKNOWN;
            row[constants[1]] = VALUE_UNKNOWN;
            valuesByProgram[program] = row;
        }
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    public void setValue(float x, float y) {
        int program = this.getProgram();
        float[] values = this.programValues[program];
        // Uploads when either component differs from the cache; compare returns -1 whenever NaN is
        // involved, so a NaN component always counts as changed.
        if (!isZero(compare(values[constants[0]], x)) || isNonZero(compare(values[constants[1]], y))) {
            values[constants[0]] = x;
            values[constants[1]] = y;
            int location = this.getLocation();
            // With a negative location the GL call is skipped, but the new pair stays cached.
            if (isNonNegative(location)) {
                ARBShaderObjects.glUniform2fARB(location, x, y);
                ShaderUniformBase.checkGLError();
            }
        }
    }
}
