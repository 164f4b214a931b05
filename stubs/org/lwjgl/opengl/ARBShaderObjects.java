// Stand-in for the window/OpenGL device (not rebuilt): shader uniforms; each program gives its uniform names locations in the order asked and keeps the values set in it, so they can be read back.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ARBShaderObjects {
    private static int currentProgram;
    private static final Map<Integer, Map<String, Integer>> locations = new HashMap<>();
    private static final Map<Integer, Map<Integer, Object>> values = new HashMap<>();

    public static void glUseProgramObjectARB(int programObj) {
        currentProgram = programObj;
    }

    public static int glGetUniformLocationARB(int programObj, CharSequence name) {
        Map<String, Integer> names = locations.computeIfAbsent(programObj, k -> new LinkedHashMap<>());
        // Never -1: any name gets the next index from 0, while OpenGL gives -1 for a name that is
        // not an active uniform.
        return names.computeIfAbsent(String.valueOf(name), k -> names.size());
    }

    /**
     * A location of -1 is stored like any other, while OpenGL ignores it.
     */
    private static void set(int location, Object value) {
        values.computeIfAbsent(currentProgram, k -> new HashMap<>()).put(location, value);
    }

    public static void glUniform2fARB(int location, float v0, float v1) {
        set(location, new float[] {v0, v1});
    }

    public static void glUniform3fARB(int location, float v0, float v1, float v2) {
        set(location, new float[] {v0, v1, v2});
    }

    public static void glUniform4fARB(int location, float v0, float v1, float v2, float v3) {
        set(location, new float[] {v0, v1, v2, v3});
    }

    public static void glUniform2iARB(int location, int v0, int v1) {
        set(location, new int[] {v0, v1});
    }

    public static void glUniform4iARB(int location, int v0, int v1, int v2, int v3) {
        set(location, new int[] {v0, v1, v2, v3});
    }

    public static void glUniformMatrix4ARB(int location, boolean transpose, FloatBuffer matrices) {
        float[] matrix = new float[16];
        matrices.duplicate().get(matrix);
        if (transpose) {
            float[] rows = matrix.clone();
            for (int i = 0; i < 16; ++i) {
                matrix[i] = rows[(i % 4) * 4 + i / 4];
            }
        }
        set(location, matrix);
    }

    /** The float values last set at the location in the program (a matrix column by column). */
    public static void glGetUniformARB(int programObj, int location, FloatBuffer params) {
        // A uniform never set writes nothing to params, while OpenGL returns its initial value of
        // zero.
        Object value = values.getOrDefault(programObj, new HashMap<>()).get(location);
        if (value instanceof float[]) {
            params.put((float[]) value);
        } else if (value instanceof int[]) {
            for (int v : (int[]) value) {
                params.put(v);
            }
        }
    }

    public static void glGetUniformARB(int programObj, int location, IntBuffer params) {
        Object value = values.getOrDefault(programObj, new HashMap<>()).get(location);
        if (value instanceof int[]) {
            params.put((int[]) value);
        } else if (value instanceof float[]) {
            for (float v : (float[]) value) {
                params.put((int) v);
            }
        }
    }
}
