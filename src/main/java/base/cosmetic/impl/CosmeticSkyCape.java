/*
 * Draws an animated cape texture behind the local player's model as an extra render layer. The
 * static initializer builds a constants table, decrypts the texture path with it, and wraps the
 * path in a shared AnimatedResourceLocation. Each doRenderLayer call first gates on a cosmetic
 * toggle and the player's state. It then tilts the cape from how far the cape's chase position
 * lags the body. It then advances the animation.
 */
package base.cosmetic.impl;

import base.cosmetic.CosmeticBoolean;
import base.util.ui.AnimatedResourceLocation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EnumPlayerModelParts;
import net.minecraft.util.MathHelper;

public class CosmeticSkyCape implements LayerRenderer<AbstractClientPlayer> {

	/**
	 * Static, so every instance of this layer shares one animation and advances the same frame
	 * counter.
	 */
	public static AnimatedResourceLocation CAPEANIMATED;
	
	private final RenderPlayer playerRenderer;
	/**
	 * Holds one entry, the decrypted texture path, at index constants[0].
	 */
	private static String[] strings;
	/**
	 * Computed values are 0 for index zero, 10 for the two AnimatedResourceLocation arguments, 1
	 * for the strings length and 2 for the Cipher mode.
	 */
	private static int[] constants;
	
	static {
		// the constants have to exist before the strings are decrypted
		initConstants();
		initStrings();
		// If decrypt failed, a null path is passed here; a throw anywhere in this block surfaces
		// as ExceptionInInitializerError on first use of the class.
		CAPEANIMATED = new AnimatedResourceLocation(strings[constants[0]], constants[1], constants[1]);
	}

	public CosmeticSkyCape(RenderPlayer playerRendererIn) {
		this.playerRenderer = playerRendererIn;
	}
	
	@Override
	public boolean shouldCombineTextures() {
		// constants[0] is 0, so this is false and the cape texture is not merged with the skin.
		return constants[0] != 0;
	}
	
	@Override
	public void doRenderLayer(AbstractClientPlayer entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// Draws only when the SkyCape toggle is on, player info exists, the player is visible, the
		// cape part is enabled and the name matches the session username.
		if (isNonZero(CosmeticBoolean.SkyCape() ? 1 : 0) && isNonZero(entitylivingbaseIn.hasPlayerInfo() ? 1 : 0) && isZero(entitylivingbaseIn.isInvisible() ? 1 : 0) && isNonZero(entitylivingbaseIn.isWearing(EnumPlayerModelParts.CAPE) ? 1 : 0) && isNonZero(entitylivingbaseIn.getName().equals(Minecraft.getMinecraft().session.getUsername()) ? 1 : 0) && isNonZero(entitylivingbaseIn.getName().equals(Minecraft.getMinecraft().session.getUsername()) ? 1 : 0)) {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			playerRenderer.bindTexture(CAPEANIMATED.getTexture());
			GlStateManager.pushMatrix();
			GlStateManager.translate(0.0F, 0.0F, 0.125F);
			// Each delta is the interpolated chase position minus the interpolated body position,
			// so a lagging cape gives a nonzero offset.
			double chaseDeltaX = entitylivingbaseIn.prevChasingPosX + (entitylivingbaseIn.chasingPosX - entitylivingbaseIn.prevChasingPosX) * (double) partialTicks - (entitylivingbaseIn.prevPosX + (entitylivingbaseIn.posX - entitylivingbaseIn.prevPosX) * (double) partialTicks);
			double chaseDeltaY = entitylivingbaseIn.prevChasingPosY + (entitylivingbaseIn.chasingPosY - entitylivingbaseIn.prevChasingPosY) * (double) partialTicks - (entitylivingbaseIn.prevPosY + (entitylivingbaseIn.posY - entitylivingbaseIn.prevPosY) * (double) partialTicks);
			double chaseDeltaZ = entitylivingbaseIn.prevChasingPosZ + (entitylivingbaseIn.chasingPosZ - entitylivingbaseIn.prevChasingPosZ) * (double) partialTicks - (entitylivingbaseIn.prevPosZ + (entitylivingbaseIn.posZ - entitylivingbaseIn.prevPosZ) * (double) partialTicks);
			float yawOffset = entitylivingbaseIn.prevRenderYawOffset + (entitylivingbaseIn.renderYawOffset - entitylivingbaseIn.prevRenderYawOffset) * partialTicks;
			double yawSin = (double) MathHelper.sin(yawOffset * (float) Math.PI / 180.0F);
			double yawCosNegated = (double) (-MathHelper.cos(yawOffset * (float) Math.PI / 180.0F));
			float liftAngle = (float) chaseDeltaY * 10.0F;
			liftAngle = MathHelper.clamp_float(liftAngle, -6.0F, 32.0F);
			// Projects the horizontal lag onto the body's facing (swing) and its sideways axis
			// (side), scaled by 100 into degrees.
			float swingAngle = (float) (chaseDeltaX * yawSin + chaseDeltaZ * yawCosNegated) * 100.0F;
			float sideAngle = (float) (chaseDeltaX * yawCosNegated - chaseDeltaZ * yawSin) * 100.0F;
			// Floors swing at 0, e.g. -3 gives -1 from the comparison and is reset; NaN compares
			// as 1 and passes through unchanged.
			if (isNegative(compareNanAsGreater(swingAngle, 0.0F))) {
				swingAngle = 0.0F;
			}
			// Caps swing at 165, e.g. 200 gives 1 and is set to 165; NaN gives -1 and is left
			// alone.
			if (isPositive(compareNanAsLess(swingAngle, 165.0F))) {
				swingAngle = 165.0F;
			}
			// After the -6..32 clamp, this raises any value from -6 to -5 up to -5.
			if (isNegative(compareNanAsGreater(liftAngle, -5.0F))) {
				liftAngle = -5.0F;
			}
			float cameraYaw = entitylivingbaseIn.prevCameraYaw + (entitylivingbaseIn.cameraYaw - entitylivingbaseIn.prevCameraYaw) * partialTicks;
			// Adds a walking bob scaled by interpolated camera yaw, so liftAngle can end above the
			// earlier 32 cap.
			liftAngle = liftAngle + MathHelper.sin((entitylivingbaseIn.prevDistanceWalkedModified + (entitylivingbaseIn.distanceWalkedModified - entitylivingbaseIn.prevDistanceWalkedModified) * partialTicks) * 6.0F) * 32.0F * cameraYaw;
			if (isNonZero(entitylivingbaseIn.isSneaking() ? 1 : 0)) {
				liftAngle += 25.0F;
				GlStateManager.translate(0.0F, 0.142F, -0.0178F);
			}
			// Pitch combines a base 6 degrees, half the swing and the lift; the final 180 degree
			// turn faces the cape backward.
			GlStateManager.rotate(6.0F + swingAngle / 2.0F + liftAngle, 1.0F, 0.0F, 0.0F);
			GlStateManager.rotate(sideAngle / 2.0F, 0.0F, 0.0F, 1.0F);
			GlStateManager.rotate(-sideAngle / 2.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
			playerRenderer.getMainModel().renderCape(0.0625F);
			// Pops the matrix pushed above so the translates and rotations do not leak into later
			// layers.
			GlStateManager.popMatrix();
		}
		// Runs even when the checks fail, so the animation keeps advancing whether or not the cape
		// is drawn.
		CAPEANIMATED.update();
	}
    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = decrypt("zB0Db4k89mht463mTW0t/m47pbX+ATzrcS+io0cgWxU=", "CAWPz");
    }
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    // Base64 Blowfish text, keyed by the MD5 of the password
    private static String decrypt(final String encrypted, final String password) {
        try {
            // The MD5 digest of the password supplies a 16-byte Blowfish key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // constants[3] is 2, Cipher.DECRYPT_MODE.
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Callers receive null on any failure, after the stack trace is printed.
            return null;
        }
    }
    // NaN compares as less
    private static int compareNanAsLess(final float n, final float n2) {
        return n > n2 ? 1 : n == n2 ? 0 : -1;
    }
    // NaN compares as greater
    private static int compareNanAsGreater(final float n, final float n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }
    private static void initConstants() {
        (constants = new int[4])[0] = ((0x21 ^ 0x6c) & ~(0xd7 ^ 0x9a));
        // 0x5c^0x51 is 0x0d, 0x97^0x90 is 0x07, and 0x0d^0x07 gives 10.
        CosmeticSkyCape.constants[1] = (0x5c ^ 0x51 ^ (0x97 ^ 0x90));
        CosmeticSkyCape.constants[2] = " ".length();
        CosmeticSkyCape.constants[3] = "  ".length();
    }
}
