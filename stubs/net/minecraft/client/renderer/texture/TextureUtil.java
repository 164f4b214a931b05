// Stand-in for the game host (not rebuilt): texture names through the OpenGL stand-in.
package net.minecraft.client.renderer.texture;

import org.lwjgl.opengl.GL11;

public class TextureUtil {
    public static int glGenTextures() {
        return GL11.glGenTextures();
    }

    public static void deleteTexture(int textureId) {
        GL11.glDeleteTextures(textureId);
    }
}
