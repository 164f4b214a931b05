/*
 * Exercises several shader parts in one pass. Loading the default pack or the none pack switches
 * the shared shader state on or off, along with option translations and block layer properties. It
 * also covers GL textures created from files and from raw buffers, block aliases, vertex
 * attributes and the log. Finally it counts the render chunks the shadow pass iterates over as the
 * static shadow distance changes.
 */
package net.elravan.shaders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import net.elravan.config.MatchBlock;
import net.elravan.texture.InternalFormat;
import net.elravan.texture.PixelFormat;
import net.elravan.texture.PixelType;
import net.elravan.texture.TextureType;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.entity.Entity;
import net.minecraft.src.Config;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class ShaderPartsTest {
    /**
     * Counts by advancing the iterator until hasNext is false, so the iterator is used up
     * afterwards.
     */
    private static int count(Iterator<RenderChunk> it) {
        int n = 0;
        for (; it.hasNext(); it.next()) {
            ++n;
        }
        return n;
    }

    /** Shader packs, textures, block aliases, vertex attributes, the log, and the shadow pass's render chunks. */
    @Test
    void packsTexturesAliasesLogAndShadowChunks() {
        // The packs' names are hidden strings.
        assertEquals("", new ShaderPackDefault().getName());
        assertFalse(new ShaderPackDefault().hasDirectory("shaders"));
        assertNull(new ShaderPackNone().getResourceAsStream("/shaders/block.properties"));
        // Loading a pack replaces the global state that Config.isShaders, the translations and
        // BlockAliases read. Loading the none pack afterwards undoes each of those changes.
        Shaders.loadShaderPack(new ShaderPackDefault());
        assertTrue(Config.isShaders());
        assertEquals("Soft shadows", Shaders.translate("option.SHADOW", "SHADOW"));
        // The layer properties list translucent before cutout.
        assertEquals(Arrays.asList("layer.translucent", "layer.cutout"), Collections.list(BlockAliases.getBlockLayerPropertes().keys()));
        Shaders.loadShaderPack(new ShaderPackNone());
        assertFalse(Config.isShaders());
        assertEquals("SHADOW", Shaders.translate("option.SHADOW", "SHADOW"));
        assertNull(BlockAliases.getBlockLayerPropertes());

        DefaultTexture white = new DefaultTexture();
        CustomTexture custom = new CustomTexture(3, "textures/noise.png", white);
        assertEquals(white.getGlTextureId(), custom.getTextureId());
        assertEquals(0x0DE1, custom.getTarget());
        GL11.glBindTexture(0x0DE1, custom.getTextureId());
        assertEquals(1, GL11.glGetTexLevelParameteri(0x0DE1, 0, 0x1000));
        custom.deleteTexture();
        assertFalse(GL11.glIsTexture(white.getGlTextureId()));
        // A 2 by 2 by 4 RGBA texture with one byte per channel needs 2 × 2 × 4 × 4 = 64 bytes, the
        // size of the direct buffer.
        CustomTextureRaw raw = new CustomTextureRaw(TextureType.TEXTURE_3D, InternalFormat.RGBA8, 2, 2, 4, PixelFormat.RGBA,
                PixelType.UNSIGNED_BYTE, ByteBuffer.allocateDirect(64), 5, true, true);
        GL11.glBindTexture(0x806F, raw.getTextureId());
        assertEquals(4, GL11.glGetTexLevelParameteri(0x806F, 0, 0x8071));
        assertEquals(0x812F, GL11.glGetTexParameteri(0x806F, 0x8072));
        assertEquals(0x2601, GL11.glGetTexParameteri(0x806F, 0x2801));
        raw.deleteTexture();
        // After deletion the texture reports id 0.
        assertEquals(0, raw.getTextureId());

        // Alias 7 accepts block 1 as one entry and block 2 with 3 as the other, so (2, 3) matches,
        // (2, 4) does not, and the block ids listed are 1 and 2.
        BlockAlias alias = new BlockAlias(7, new MatchBlock[] {new MatchBlock(1), new MatchBlock(2, 3)});
        assertTrue(alias.matches(2, 3));
        assertFalse(alias.matches(2, 4));
        assertArrayEquals(new int[] {1, 2}, alias.getMatchBlockIds());
        assertEquals(VertexFormatElement.EnumType.FLOAT, new SVertexAttrib(1, 3, VertexFormatElement.EnumType.FLOAT).type);
        // Only the severe messages have a visible prefix; the others' prefixes are hidden strings.
        SMCLog.severe("%d programs failed", 3);
        assertThrows(NullPointerException.class, () -> SMCLog.info("no shadow pass"));

        WorldClient world = new WorldClient();
        world.setWorldTime(6000L);
        ViewFrustum frustum = new ViewFrustum(world, 4);
        Entity viewer = new Entity(world) {
        };
        viewer.posX = 8.0D;
        viewer.posY = 70.0D;
        viewer.posZ = 8.0D;
        // A negative shadow distance makes the iterator walk every render chunk of the frustum.
        Shaders.shadowRenderDistance = -1.0F;
        assertEquals(frustum.renderChunks.length, count(ShadowUtils.makeShadowChunkIterator(world, 0.0D, viewer, 4, frustum)));
        // 20 blocks is 3 chunks; the sun straight up makes the box x and z -3..3, y 1-3..8+3 (0..11 inside).
        Shaders.shadowRenderDistance = 20.0F;
        assertEquals(7 * 7 * 12, count(ShadowUtils.makeShadowChunkIterator(world, 0.0D, viewer, 4, frustum)));
        // Shaders.shadowRenderDistance is static, so the negative value is put back for the code
        // that runs after this test.
        Shaders.shadowRenderDistance = -1.0F;
    }
}
