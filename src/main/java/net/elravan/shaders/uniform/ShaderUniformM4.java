/*
 * Holds a 4x4 float matrix uniform for an ARB shader program. setValue stores the buffer and
 * transpose flag and uploads them when the inherited location is valid, and getValue later reads
 * single elements back from that same buffer. After resetValue drops the buffer, getValue returns
 * 0.
 */
package net.elravan.shaders.uniform;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformM4 extends ShaderUniformBase
{
    private boolean transpose;
    private FloatBuffer matrix;
    /**
     * One-element array whose slot 0 holds the row width 4, filled by the static initializer.
     */
    private static int[] dimension;
    private static final int DIMENSION = 4;

    static
    {
        initConstants();
    }

    public ShaderUniformM4(final String name)
    {
        super(name);
    }

    public void setValue(final boolean transpose, final FloatBuffer matrix)
    {
        this.transpose = transpose;
        this.matrix = matrix;
        final int uniformLocation = this.getLocation();
        // A negative location skips the upload, but the buffer and flag are still kept for
        // getValue.
        if (isValidLocation(uniformLocation))
        {
            ARBShaderObjects.glUniformMatrix4ARB(uniformLocation, transpose, matrix);
            this.checkGLError();
        }
    }

    public float getValue(final int row, final int column)
    {
        if (isNull(this.matrix))
        {
            return 0.0f;
        }
        int index;
        // With transpose set the buffer is read column-major: row 1, column 2 reads index 2*4+1 =
        // 9 instead of 1*4+2 = 6.
        if (isNonZero(this.transpose ? 1 : 0))
        {
            index = column * ShaderUniformM4.dimension[0] + row;
        }
        else
        {
            index = row * ShaderUniformM4.dimension[0] + column;
        }
        return this.matrix.get(index);
    }

    @Override
    protected void onProgramSet(final int program)
    {
    }

    @Override
    protected void resetValue()
    {
        this.matrix = null;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isValidLocation(final int n)
    {
        return n >= 0;
    }

    private static void initConstants()
    {
        (ShaderUniformM4.dimension = new int[" ".length()])[0] = ShaderUniformM4.DIMENSION;
    }
}
