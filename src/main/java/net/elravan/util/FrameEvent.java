package net.elravan.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class FrameEvent
{
    private static Map<String, Integer> mapEventFrames = new HashMap<>();
    private static int[] intTable;

    static
    {
        initIntTable();
    }

    public static boolean isActive(String name, int numFrames)
    {
        synchronized (mapEventFrames)
        {
            int i = Minecraft.getMinecraft().entityRenderer.frameCount;
            Integer integer = mapEventFrames.get(name);

            if (isNull(integer))
            {
                integer = new Integer(i);
                mapEventFrames.put(name, integer);
            }

            int j = integer.intValue();

            if (!isGreaterThan(i, j) || !isLessThan(i, j + numFrames))
            {
                mapEventFrames.put(name, new Integer(i));
                return intTable[1] != 0;
            }
        }

        return intTable[0] != 0;
    }

    private static boolean isGreaterThan(int first, int second)
    {
        return first > second;
    }

    private static boolean isLessThan(int first, int second)
    {
        return first < second;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static void initIntTable()
    {
        intTable = new int[2];
        intTable[0] = 0;
        intTable[1] = 1;
    }
}
