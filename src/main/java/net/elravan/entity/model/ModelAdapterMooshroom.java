/*
 * Registers the mooshroom with the quadruped adapter: makeModel returns a plain cow model, and
 * makeEntityRender wraps whatever model it is given in a mooshroom renderer with the given shadow
 * size. Its model name comes from a one-entry string table that the static initializer decodes
 * after filling intConstants, which the decoder reads.
 */
package net.elravan.entity.model;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelCow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderMooshroom;
import net.minecraft.entity.passive.EntityMooshroom;

public class ModelAdapterMooshroom extends ModelAdapterQuadruped
{
    private static String[] decodedStrings;
    private static int[] intConstants;

    private static boolean isLessThan(int a, int b)
    {
        return a < b;
    }

    private static void initStrings()
    {
        decodedStrings = new String[intConstants[1]];
        decodedStrings[intConstants[0]] = decodeXor("", "");
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each character with the password character at
     * keyIndex modulo the password length, so the key repeats; with a three-character password,
     * characters 0, 1, 2, 3 use key characters 0, 1, 2, 0.
     */
    private static String decodeXor(String encoded, String password)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] passwordChars = password.toCharArray();
        int keyIndex = intConstants[0];
        char[] charArray = encoded.toCharArray();
        int n = charArray.length;
        int i = intConstants[0];

        while (isLessThan(i, n))
        {
            char c = charArray[i];
            sb.append((char)(c ^ passwordChars[keyIndex % passwordChars.length]));
            ++keyIndex;
            ++i;

        }

        return String.valueOf(sb);
    }

    private static void initIntConstants()
    {
        intConstants = new int[2];
        intConstants[0] = (0x1e ^ 0x55 ^ (0xcb ^ 0x85)) & (0x77 ^ 4 ^ (0x3c ^ 0x4a) ^ -" ".length());
        // A one-space string has length 1, which is the size of the string table.
        intConstants[1] = " ".length();
    }

    @Override
    public ModelBase makeModel()
    {
        return new ModelCow();
    }

    public ModelAdapterMooshroom()
    {
        // 0.7F is the default shadow size handed to the parent.
        super(EntityMooshroom.class, decodedStrings[intConstants[0]], 0.7F);
    }

    @Override
    public IEntityRenderer makeEntityRender(ModelBase modelBase, float shadowSize)
    {
        Minecraft minecraft = Minecraft.getMinecraft();
        RenderManager renderManager = minecraft.getRenderManager();
        return new RenderMooshroom(renderManager, modelBase, shadowSize);
    }

    /**
     * Runs once at class load, so the constructor can read decodedStrings.
     */
    static
    {
        initIntConstants();
        initStrings();
    }
}
