/*
 * Draws a pair of animated wings behind the local player's model as a toggleable cosmetic. The
 * constructor builds a two-part ModelRenderer hierarchy (wing with wingTip as its child) and
 * stores it in static fields, and the inner model's render recomputes the flap angles every frame
 * and draws that hierarchy twice, mirrored on X for the second pass. Static initializers fill an
 * int table and then a string table before any instance exists. Nearly every texture offset, box
 * size, array length, index and name in the class is read from those tables. Drawing happens only
 * when the DragonWings toggle is on and the entity's name equals the session username.
 */
package base.cosmetic.impl;

import base.cosmetic.CosmeticBase;
import base.cosmetic.CosmeticBoolean;
import base.cosmetic.CosmeticModelBase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class CosmeticDragonWings extends CosmeticBase {
    /**
     * Part and texture names indexed through constantInts; sized by constantInts[17] and filled by
     * initStringConstants, where any slot that is not assigned, or whose decoder fails, holds
     * null.
     */
    private static String[] constantStrings;
    /**
     * Static and shared: every constructor call replaces wing and wingTip, so all ModelDragonWings
     * instances render the parts built by the most recent constructor.
     */
    private static ModelRenderer wingTip;
    private static ModelRenderer wing;
    private static int[] constantInts;
    /**
     * Instance initializers run after the class's static block, so constantInts is already
     * populated here; render sets and reads this flag through the outer instance.
     */
    boolean flying = isNonZero(constantInts[0]);
    private final ModelDragonWings modelDragonWings;

    public CosmeticDragonWings(RenderPlayer renderPlayer) {
        super(renderPlayer);
        this.modelDragonWings = new ModelDragonWings(renderPlayer);
        // Texture offsets are registered under names before the addBox calls below look them up by
        // the same names.
        this.modelDragonWings.setTextureOffset(constantStrings[constantInts[0]], constantInts[1], constantInts[2]);
        this.modelDragonWings.setTextureOffset(constantStrings[constantInts[3]], constantInts[4], constantInts[5]);
        this.modelDragonWings.setTextureOffset(constantStrings[constantInts[6]], constantInts[1], constantInts[5]);
        this.modelDragonWings.setTextureOffset(constantStrings[constantInts[7]], constantInts[4], constantInts[8]);
        // ModelRenderer copies the model's texture size when it is constructed, so the size is
        // swapped to constantInts[9] while the parts are created and restored at the end, leaving
        // other users of this model unaffected.
        final int originalWidth = modelDragonWings.textureWidth;
        final int originalHeight = modelDragonWings.textureHeight;
        modelDragonWings.textureWidth = constantInts[9];
        modelDragonWings.textureHeight = constantInts[9];
        CosmeticDragonWings.wing = new ModelRenderer(this.modelDragonWings, constantStrings[constantInts[10]]);
        CosmeticDragonWings.wing.setRotationPoint(-12.0f, 5.0f, 2.0f);
        // Both wing boxes start at x = -56, so they extend outward from the rotation point set
        // just above.
        CosmeticDragonWings.wing.addBox(constantStrings[constantInts[11]], -56.0f, -4.0f, -4.0f, constantInts[12], constantInts[13], constantInts[13]);
        CosmeticDragonWings.wing.addBox(constantStrings[constantInts[14]], -56.0f, 0.0f, 2.0f, constantInts[12], constantInts[0], constantInts[12]);
        // ModelRenderer.render skips hidden parts; render rewrites this flag on every pass before
        // drawing.
        CosmeticDragonWings.wing.isHidden = isNonZero(constantInts[3]);
        (CosmeticDragonWings.wingTip = new ModelRenderer(this.modelDragonWings, constantStrings[constantInts[15]])).setRotationPoint(-56.0f, 0.0f, 0.0f);
        CosmeticDragonWings.wingTip.isHidden = isNonZero(constantInts[3]);
        // The tip's pivot at x = -56 sits at the outer end of the wing boxes, so the tip swings
        // about that edge.
        CosmeticDragonWings.wingTip.addBox(constantStrings[constantInts[13]], -56.0f, -2.0f, -2.0f, constantInts[12], constantInts[10], constantInts[10]);
        CosmeticDragonWings.wingTip.addBox(constantStrings[constantInts[16]], -56.0f, 0.0f, 2.0f, constantInts[12], constantInts[0], constantInts[12]);
        // As a child, wingTip is drawn inside wing's transform, so the tip's rotateAngleZ adds to
        // the wing's own rotation.
        CosmeticDragonWings.wing.addChild(CosmeticDragonWings.wingTip);
        modelDragonWings.textureWidth = originalWidth;
        modelDragonWings.textureHeight = originalHeight;
    }

    @Override
    public void render(final AbstractClientPlayer entityplayer, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // Returns early when the cosmetic is switched off, before any matrix push, so no GL state
        // has to be restored.
        if (!isNonZero(CosmeticBoolean.DragonWings() ? 1 : 0)) {
            return;
        }
        // Only the player whose name matches the session username gets wings; every other player
        // returns here.
        if (!isNonZero(entityplayer.getName().equals(Minecraft.getMinecraft().getSession().getUsername()) ? 1 : 0)) {
            return;
        }
        // The push goes through GlStateManager and the matching pop through GL11 directly; the two
        // must stay paired or the matrix stack drifts.
        GlStateManager.pushMatrix();
        this.modelDragonWings.render(entityplayer, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.modelDragonWings.setRotationAngles(scale, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, entityplayer);
        GL11.glPopMatrix();
    }

    /**
     * Base64-decodes the input, then XORs each character with the key, cycling through it: with
     * keyIndex starting at k, character i uses keyChars[(k + i) % key length], so a
     * three-character key and k + i = 4 select keyChars[1].
     */
    private static String xorDecode(String input, final String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constantInts[0];
        final char[] inputChars = input.toCharArray();
        final int length = inputChars.length;
        int i = constantInts[0];
        while (isLessThan(i, length)) {
            final char c = inputChars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(sb);
    }

    /**
     * Does nothing; all wing angles are set inside ModelDragonWings.render.
     */
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scaleFactor, final Entity entity) {
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    static {
        // The order matters: initStringConstants sizes its array and picks every slot from
        // constantInts, so the int table has to exist first.
        initIntConstants();
        initStringConstants();
    }

    /**
     * Hashes the password, keeps the first constantInts[13] bytes of the digest as the key
     * (Arrays.copyOf pads with zero bytes if the digest is shorter), Base64-decodes the data and
     * runs it through the cipher; any exception is printed and null is returned.
     */
    private static String desDecrypt(final String data, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constantInts[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constantInts[6] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constantInts[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Each slot's index comes from constantInts, and three decoders are mixed; a decoder that
     * throws leaves null in its slot, which later turns up as a null part or box name.
     */
    private static void initStringConstants() {
        (CosmeticDragonWings.constantStrings = new String[constantInts[17]])[constantInts[0]] = xorDecode("", "");
        CosmeticDragonWings.constantStrings[constantInts[3]] = xorDecode("", "");
        CosmeticDragonWings.constantStrings[constantInts[6]] = decryptWithDigestKey("", "");
        CosmeticDragonWings.constantStrings[constantInts[7]] = decryptWithDigestKey("", "");
        CosmeticDragonWings.constantStrings[constantInts[10]] = decryptWithDigestKey("", "");
        CosmeticDragonWings.constantStrings[constantInts[11]] = xorDecode("", "");
        CosmeticDragonWings.constantStrings[constantInts[14]] = desDecrypt("", "");
        CosmeticDragonWings.constantStrings[constantInts[15]] = desDecrypt("", "");
        CosmeticDragonWings.constantStrings[constantInts[13]] = desDecrypt("", "");
        CosmeticDragonWings.constantStrings[constantInts[16]] = desDecrypt("", "");
    }

    // Table of integer constants used throughout this class, built from obscured expressions
    private static void initIntConstants() {
        (CosmeticDragonWings.constantInts = new int[18])[0] = (0x5E ^ 0xB ^ (0x6 ^ 0x60)) & (0x98 ^ 0xB2 ^ (0x23 ^ 0x3A) ^ -" ".length());
        // Every entry is read by index elsewhere, so changing any value shifts texture offsets,
        // box sizes, string slots, the cipher mode or the length of the string array.
        CosmeticDragonWings.constantInts[1] = 240 + 124 - 196 + 80 ^ 117 + 121 - 119 + 17;
        CosmeticDragonWings.constantInts[2] = (0xA1 ^ 0x81) + (0x3D ^ 0x54) - (0xB1 ^ 0x85) + (0x83 ^ 0xB0);
        CosmeticDragonWings.constantInts[3] = " ".length();
        CosmeticDragonWings.constantInts[4] = -(0x35 ^ 0x29 ^ (0x46 ^ 0x62));
        CosmeticDragonWings.constantInts[5] = 0x6F ^ 0x48 ^ 86 + 35 - 15 + 21;
        CosmeticDragonWings.constantInts[6] = "  ".length();
        CosmeticDragonWings.constantInts[7] = "   ".length();
        CosmeticDragonWings.constantInts[8] = (0x14 ^ 0x7D) + (0x95 ^ 0xC3) - (0x48 ^ 0xF) + (0x87 ^ 0x9F);
        CosmeticDragonWings.constantInts[9] = -(~0x1104 & 0x77BF) & (~0x801 & 0x6FBB);
        CosmeticDragonWings.constantInts[10] = 0x76 ^ 0x72;
        CosmeticDragonWings.constantInts[11] = 124 + 49 - 82 + 67 ^ 53 + 32 - -55 + 15;
        CosmeticDragonWings.constantInts[12] = 58 + 30 - -40 + 29 ^ 66 + 134 - 38 + 3;
        CosmeticDragonWings.constantInts[13] = 0xC7 ^ 0xBF ^ (0xD ^ 0x7D);
        CosmeticDragonWings.constantInts[14] = 125 + 40 - 26 + 54 ^ 91 + 150 - 164 + 122;
        CosmeticDragonWings.constantInts[15] = 82 + 35 - 7 + 52 ^ 90 + 10 - -7 + 58;
        CosmeticDragonWings.constantInts[16] = 0x71 ^ 0x78;
        // This value becomes the length of constantStrings, so it must exceed every index used in
        // initStringConstants.
        CosmeticDragonWings.constantInts[17] = 1 + 100 - 36 + 63 ^ 19 + 95 - 110 + 134;
    }

    /**
     * Uses the whole digest as the key, without the truncation desDecrypt applies; it shares the
     * same Base64 step and the same null-on-failure result.
     */
    private static String decryptWithDigestKey(final String data, final String password) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constantInts[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A non-static inner class, so render can read and write the enclosing instance's flying
     * field.
     */
    private class ModelDragonWings extends CosmeticModelBase {
        private static int[] modelConstantInts;
        private static String[] modelConstantStrings;

        public ModelDragonWings(final RenderPlayer player) {
            super(player);
        }

        @Override
        public void render(final Entity entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
            super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            // Repeats the local-player check after super.render has already run.
            if (!isTrue(entity.getName().equals(Minecraft.getMinecraft().getSession().getUsername()) ? 1 : 0)) {
                return;
            }
            GlStateManager.pushMatrix();
            float flapTime = 0.0f;
            // The local player's flying state sets the flap speed: one full cycle every 200 ticks
            // while flying and every 80 otherwise; for example, ageInTicks 40 on foot gives
            // flapTime 0.5.
            if (isTrue(Minecraft.getMinecraft().thePlayer.capabilities.isFlying ? 1 : 0)) {
                flapTime = ageInTicks / 200.0f;
            } else {
                flapTime = ageInTicks / 80.0f;
            }
            // Binds the wing texture named in the single model string slot before anything is
            // drawn.
            Minecraft.getMinecraft().getTextureManager().bindTexture(new ResourceLocation(ModelDragonWings.modelConstantStrings[ModelDragonWings.modelConstantInts[0]]));
            float wingRotation = 100.0f;
            if (!isTrue(entity.onGround ? 1 : 0) || isTrue(CosmeticDragonWings.this.flying ? 1 : 0)) {
                wingRotation = 50.0f;
                // Once airborne, or while the flag is already set, flying is overwritten from
                // modelConstantInts[1], which is 1, so it stays true on later frames.
                CosmeticDragonWings.this.flying = isTrue(ModelDragonWings.modelConstantInts[1]);
            }
            // Shrinks the wings to 15 percent and moves them behind the body; rotate takes an
            // angle and then an axis, here -X.
            GlStateManager.scale(0.15, 0.15, 0.15);
            GlStateManager.translate(0.0, -0.3, 1.1);
            GlStateManager.rotate(50.0f, -50.0f, 0.0f, 0.0f);
            int i = ModelDragonWings.modelConstantInts[0];
            // Two passes: the second is mirrored on the X axis for the other wing
            while (!isGreaterOrEqual(i, ModelDragonWings.modelConstantInts[2])) {
                // Worked example at flapTime 0.5: flapAngle is pi, so rotateAngleX = 0.125 + 0.2 =
                // 0.325, rotateAngleZ = 1.225 * 0.3 = 0.3675, and the tip gets -(sin(pi + 2) +
                // 0.5) * 0.75, about 0.307.
                final float flapAngle = flapTime * 3.141593f * 2.0f;
                CosmeticDragonWings.wing.rotateAngleX = 0.125f - (float) Math.cos(flapAngle) * 0.2f;
                CosmeticDragonWings.wing.rotateAngleY = 0.25f;
                CosmeticDragonWings.wing.rotateAngleZ = (float) (Math.sin(flapAngle) + 1.225) * 0.3f;
                // Shifting the phase by 2 radians makes the tip lag behind the main wing's motion.
                CosmeticDragonWings.wingTip.rotateAngleZ = -(float) (Math.sin(flapAngle + 2.0f) + 0.5) * 0.75f;
                CosmeticDragonWings.wing.isHidden = isTrue(ModelDragonWings.modelConstantInts[0]);
                CosmeticDragonWings.wingTip.isHidden = isTrue(ModelDragonWings.modelConstantInts[0]);
                // Invisible entities skip the draw, but the mirror below is still applied, so the
                // pass count stays the same.
                if (isZero(entity.isInvisible() ? 1 : 0)) {
                    GlStateManager.pushMatrix();
                    GlStateManager.disableLighting();
                    CosmeticDragonWings.wing.render(scale);
                    GlStateManager.blendFunc(ModelDragonWings.modelConstantInts[1], ModelDragonWings.modelConstantInts[1]);
                    GlStateManager.enableLighting();
                    GlStateManager.popMatrix();
                }
                CosmeticDragonWings.wing.isHidden = isTrue(ModelDragonWings.modelConstantInts[0]);
                CosmeticDragonWings.wingTip.isHidden = isTrue(ModelDragonWings.modelConstantInts[0]);
                // Flips X only after the first pass, so the second pass draws the opposite wing;
                // the outer popMatrix removes the flip.
                if (isZero(i)) {
                    GlStateManager.scale(-1.0f, 1.0f, 1.0f);
                }
                ++i;
            }
            GlStateManager.popMatrix();
        }

        private static boolean isGreaterOrEqual(final int n, final int n2) {
            return n >= n2;
        }

        private static boolean isTrue(final int n) {
            return n != 0;
        }

        static {
            // The string array is sized by modelConstantInts[1], so the int table must be filled
            // first.
            initModelIntConstants();
            initModelStringConstants();
        }

        private static boolean isZero(final int n) {
            return n == 0;
        }

        /**
         * Allocates a single slot (modelConstantInts[1] is 1) holding the texture path used by
         * render; it is null if decryption fails.
         */
        private static void initModelStringConstants() {
            (ModelDragonWings.modelConstantStrings = new String[ModelDragonWings.modelConstantInts[1]])[ModelDragonWings.modelConstantInts[0]] = decryptModelString("", "");
        }

        private static void initModelIntConstants() {
            (ModelDragonWings.modelConstantInts = new int[3])[0] = (0x88 ^ 0xB3) & ~(0x33 ^ 0x8);
            ModelDragonWings.modelConstantInts[1] = " ".length();
            // This value is 2; it is both the number of wing passes in render and the cipher mode
            // in decryptModelString.
            ModelDragonWings.modelConstantInts[2] = "  ".length();
        }

        /**
         * Same scheme as decryptWithDigestKey: the full password digest is the key, the data is
         * Base64-decoded and decrypted, and any exception is printed and returns null.
         */
        private static String decryptModelString(final String data, final String password) {
            try {
                final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
                final Cipher cipher = Cipher.getInstance("");
                cipher.init(ModelDragonWings.modelConstantInts[2], secretKeySpec);
                return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }
}
