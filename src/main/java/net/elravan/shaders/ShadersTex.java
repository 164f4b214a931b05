package net.elravan.shaders;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

import org.lwjgl.opengl.GL11;

/** Texture helpers of the shaders: images as int arrays of ARGB pixels, uploaded to a 2D texture. */
public class ShadersTex {
    private static final int GL_TEXTURE_2D = 0x0DE1;
    private static final int GL_RGBA = 0x1908;
    private static final int GL_BGRA = 0x80E1;
    private static final int GL_UNSIGNED_INT_8_8_8_8_REV = 0x8367;

    /** An image of the given number of pixels, each of the given ARGB color. */
    public static int[] createAIntImage(int size, int color) {
        int[] image = new int[size];
        Arrays.fill(image, color);
        return image;
    }

    /** Uploads a width x height image to the texture, with linear or nearest filtering and clamped or repeated edges. */
    public static void setupTexture(int textureId, int[] src, int width, int height, boolean linear, boolean clamp) {
        // Larger images are allowed; only the first width * height pixels are sent.
        if (src.length < width * height) {
            throw new IllegalArgumentException("Image of " + src.length + " pixels for a texture of " + width + "x" + height);
        }
        int filter = linear ? 0x2601 : 0x2600;
        int wrap = clamp ? 0x812F : 0x2901;
        // GL reads the pixels as ints in the machine's own byte order, so the buffer must use that
        // order too.
        IntBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        pixels.put(src, 0, width * height).flip();
        GL11.glBindTexture(GL_TEXTURE_2D, textureId);
        GL11.glTexParameteri(GL_TEXTURE_2D, 0x2801, filter);
        GL11.glTexParameteri(GL_TEXTURE_2D, 0x2800, filter);
        GL11.glTexParameteri(GL_TEXTURE_2D, 0x2802, wrap);
        GL11.glTexParameteri(GL_TEXTURE_2D, 0x2803, wrap);
        // BGRA with the reversed 8_8_8_8 type takes the int's top byte as alpha, then red, green
        // and blue, so ARGB ints upload unchanged.
        GL11.glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_BGRA, GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
    }
}
