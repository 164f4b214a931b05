/*
 * Keeps the last two-int value sent to a shader uniform for each program index and skips
 * glUniform2iARB when the value is unchanged. onProgramSet makes sure the current program's row
 * exists before setValue or getValue indexes it, and resetValue shrinks the table back to a single
 * sentinel row.
 */
package net.elravan.shaders.uniform;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniform2i extends ShaderUniformBase {
    private int[][] programValues;
    /**
     * Sentinel placed in fresh rows so the first real value sent for a program is seen as a
     * change.
     */
    private static final int VALUE_UNKNOWN = Integer.MIN_VALUE;
    private static int[] constants;

    static {
        ShaderUniform2i.initConstants();
    }

    public void setValue(int x, int y) {
        int program = this.getProgram();
        int[] values = this.programValues[program];
        // An upload happens only if at least one int differs from the cached row; when it does,
        // both are stored first.
        if (!isEqual(values[constants[0]], x) || isNotEqual(values[constants[1]], y)) {
            values[constants[0]] = x;
            values[constants[1]] = y;
            int location = this.getLocation();
            // A negative location means there is no GL call, though the cache is still updated.
            if (isNonNegative(location)) {
                ARBShaderObjects.glUniform2iARB(location, x, y);
                ShaderUniformBase.checkGLError();
            }
        }
    }

    @Override
    protected void resetValue() {
        // Replaces the whole table with one sentinel row, which forgets every other program's
        // cached values.
        int[][] newValues = new int[constants[1]][];
        int index = constants[0];
        int[] row = new int[constants[3]];
        row[constants[0]] = VALUE_UNKNOWN;
        row[constants[1]] = VALUE_UNKNOWN;
        newValues[index] = row;
        this.programValues = newValues;
    }

    // Index and size constants: 0, 1, array growth step (10), 2
    private static void initConstants() {
        constants = new int[4];
        constants[0] = (59 + 94 - 138 + 125 ^ 88 + 10 - 82 + 167) & (0xE1 ^ 0xBD ^ (0x3B ^ 0x5C) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0x66 ^ 0x6C;
        constants[3] = "  ".length();
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    @Override
    protected void onProgramSet(int program) {
        // An index past the end grows the table to program plus the growth step, copying the old
        // rows; for example, length 1 and program 3 give 13.
        if (isGreaterOrEqual(program, this.programValues.length)) {
            int[][] oldValues = this.programValues;
            int[][] grownValues = new int[program + constants[2]][];
            System.arraycopy(oldValues, constants[0], grownValues, constants[0], oldValues.length);
            this.programValues = grownValues;
        }
        // Only a missing row is seeded, so a cached value survives repeated onProgramSet calls for
        // the same program.
        if (isNull(this.programValues[program])) {
            int[][] valuesByProgram = this.programValues;
            int[] row = new int[constants[3]];
            row[constants[0]] = VALUE_UNKNOWN;
            row[constants[1]] = VALUE_UNKNOWN;
            valuesByProgram[program] = row;
        }
    }

    public int[] getValue() {
        int program = this.getProgram();
        // Returns the live row rather than a copy, so changes made through it bypass the GL
        // upload.
        return this.programValues[program];
    }

    public ShaderUniform2i(String name) {
        super(name);
        this.resetValue();
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }
}
