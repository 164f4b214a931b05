/*
 * Throttles named events by render frame, keeping for each name, in a shared map whose lock every
 * call holds, the frame count at which it last fired.
 */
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

    /**
     * Returns false only while the current frame is after the stored one and before stored +
     * numFrames; otherwise it stores the current frame and returns true. With stored 100 and
     * numFrames 10, frame 105 gives false and frame 110 gives true and stores 110. A new name
     * stores the current frame first, so its first call returns true.
     */
    public static boolean isActive(String name, int numFrames)
    {
        synchronized (mapEventFrames)
        {
            int frame = Minecraft.getMinecraft().entityRenderer.frameCount;
            Integer lastFrame = mapEventFrames.get(name);

            if (isNull(lastFrame))
            {
                lastFrame = new Integer(frame);
                mapEventFrames.put(name, lastFrame);
            }

            int last = lastFrame.intValue();

            if (!isGreaterThan(frame, last) || !isLessThan(frame, last + numFrames))
            {
                mapEventFrames.put(name, new Integer(frame));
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
