package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.ModelSquid;
import net.minecraft.client.renderer.entity.RenderSquid;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.src.Config;
import net.elravan.reflect.Reflector;

public class ModelAdapterSquid extends ModelAdapter {
    private static int[] IntA;
    private static String[] StrA;

    private static void initStringConstants() {
        StrA = new String[IntA[13]];
        StrA[IntA[0]] = decryptDesString("", "");
        StrA[IntA[1]] = decryptDesString("", "");
        StrA[IntA[2]] = decodeXorString("", "");
        StrA[IntA[5]] = decodeXorString("", "");
        StrA[IntA[6]] = decryptCipherString("", "");
        StrA[IntA[7]] = decryptCipherString("", "");
        StrA[IntA[8]] = decryptDesString("", "");
        StrA[IntA[9]] = decryptDesString("", "");
        StrA[IntA[10]] = decryptDesString("", "");
        StrA[IntA[4]] = decryptDesString("", "");
        StrA[IntA[11]] = decryptDesString("", "");
        StrA[IntA[12]] = decodeXorString("", "");
    }

    public ModelAdapterSquid() {
        super(EntitySquid.class, StrA[IntA[0]], 0.7f);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptCipherString(final String input, final String key) {
        try {
            final SecretKeySpec signingKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher decryptCipher = Cipher.getInstance("");
            decryptCipher.init(IntA[2], signingKey);
            return new String(decryptCipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXorString(final String input, final String key) {
        return decodeXorString0(new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8), key);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public ModelRenderer getModelRenderer(final ModelBase model, final String s) {
        if (isZero((model instanceof ModelSquid) ? 1 : 0)) {
            return null;
        }
        final ModelSquid modelSquid = (ModelSquid) model;
        if (isNonZero(s.equals(StrA[IntA[1]]) ? 1 : 0)) {
            return (ModelRenderer) Reflector.getFieldValue(modelSquid, Reflector.ModelSquid_body);
        }
        final String s2 = StrA[IntA[2]];
        if (isNonZero(s.startsWith(s2) ? 1 : 0)) {
            final ModelRenderer[] array = (ModelRenderer[]) Reflector.getFieldValue(modelSquid, Reflector.ModelSquid_tentacles);
            ModelRenderer modelRenderer;
            if (isNull(array)) {
                modelRenderer = null;
            } else {
                int int1 = Config.parseInt(s.substring(s2.length()), IntA[3]);
                int1 += IntA[3];
                if (isNonNegative(int1) && isLessThan(int1, array.length)) {
                    modelRenderer = array[int1];
                } else {
                    modelRenderer = null;
                }
            }
            return modelRenderer;
        }
        return null;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Override
    public ModelBase makeModel() {
        return new ModelSquid();
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static void initIntConstants() {
        IntA = new int[14];
        IntA[0] = 0;
        IntA[1] = " ".length();
        IntA[2] = "  ".length();
        IntA[3] = -" ".length();
        IntA[4] = 9;
        IntA[5] = "   ".length();
        IntA[6] = "    ".length();
        IntA[7] = 5;
        IntA[8] = 6;
        IntA[9] = 7;
        IntA[10] = 8;
        IntA[11] = 10;
        IntA[12] = 11;
        IntA[13] = 12;
    }

    private static String decryptDesString(final String input, final String key) {
        try {
            final SecretKeySpec signingKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), IntA[10]), "DES");
            final Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(IntA[2], signingKey);
            return new String(decryptCipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String[] getModelRendererNames() {
        return new String[]{StrA[IntA[5]], StrA[IntA[6]], StrA[IntA[7]], StrA[IntA[8]], StrA[IntA[9]], StrA[IntA[10]], StrA[IntA[4]], StrA[IntA[11]], StrA[IntA[12]]};
    }

    // XORs each character of the decoded text with the repeating key
    private static String decodeXorString0(String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = IntA[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int n2 = IntA[0];
        while (isLessThan(n2, length)) {
            sb.append((char) (charArray2[n2] ^ charArray[n % charArray.length]));
            ++n;
            ++n2;
            "".length();
            if (" ".length() >= (0x83 ^ 0xB3 ^ (0x5B ^ 0xB))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Override
    public IEntityRenderer makeEntityRender(final ModelBase modelBase, final float n) {
        return new RenderSquid(Minecraft.getMinecraft().getRenderManager(), modelBase, n);
    }
}
