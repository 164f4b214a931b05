// Stand-in for the window/OpenGL device (not rebuilt): matrix calls that draw nothing; textures keep their names, bindings, parameters and level-0 sizes; no error is ever raised.
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GL11 {
    /**
     * The enable and matrix calls change no state at all.
     */
    public static void glEnable(int cap) {
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    // Textures: the names given out, the one bound to each target, and each texture's parameters and level-0 size.
    private static int nextTextureName = 1;
    private static final Set<Integer> textureNames = new HashSet<>();
    private static final Map<Integer, Integer> boundTextures = new HashMap<>();
    private static final Map<Integer, Map<Integer, Integer>> textureParameters = new HashMap<>();
    private static final Map<Integer, Map<Integer, Integer>> textureLevelParameters = new HashMap<>();

    public static int glGenTextures() {
        int texture = nextTextureName++;
        textureNames.add(texture);
        return texture;
    }

    /**
     * True from glGenTextures on, while OpenGL answers false until the name has first been bound.
     */
    public static boolean glIsTexture(int texture) {
        return textureNames.contains(texture);
    }

    public static void glBindTexture(int target, int texture) {
        boundTextures.put(target, texture);
    }

    public static void glDeleteTextures(int texture) {
        textureNames.remove(texture);
        textureParameters.remove(texture);
        textureLevelParameters.remove(texture);
        boundTextures.values().removeIf(bound -> bound == texture);
    }

    public static void glTexParameteri(int target, int pname, int param) {
        textureParameters.computeIfAbsent(boundTextures.getOrDefault(target, 0), k -> new HashMap<>()).put(pname, param);
    }

    /**
     * A parameter never set reads as 0, not the defaults OpenGL gives a new texture, such as
     * GL_REPEAT for the wrap modes.
     */
    public static int glGetTexParameteri(int target, int pname) {
        return textureParameters.getOrDefault(boundTextures.getOrDefault(target, 0), new HashMap<>()).getOrDefault(pname, 0);
    }

    /** GL_TEXTURE_WIDTH, GL_TEXTURE_HEIGHT, GL_TEXTURE_DEPTH and GL_TEXTURE_INTERNAL_FORMAT of level 0, as the image calls set them. */
    public static int glGetTexLevelParameteri(int target, int level, int pname) {
        return level != 0 ? 0 : textureLevelParameters.getOrDefault(boundTextures.getOrDefault(target, 0), new HashMap<>()).getOrDefault(pname, 0);
    }

    static void texImage(int target, int level, int internalformat, int width, int height, int depth) {
        if (level == 0) {
            Map<Integer, Integer> image = new HashMap<>();
            image.put(0x1000, width);
            image.put(0x1001, height);
            image.put(0x8071, depth);
            image.put(0x1003, internalformat);
            textureLevelParameters.put(boundTextures.getOrDefault(target, 0), image);
        }
    }

    public static void glTexImage1D(int target, int level, int internalformat, int width, int border, int format, int type, ByteBuffer pixels) {
        texImage(target, level, internalformat, width, 1, 1);
    }

    public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
        texImage(target, level, internalformat, width, height, 1);
    }

    public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, IntBuffer pixels) {
        texImage(target, level, internalformat, width, height, 1);
    }

    /** No error is ever raised. */
    public static int glGetError() {
        return 0;
    }
}
