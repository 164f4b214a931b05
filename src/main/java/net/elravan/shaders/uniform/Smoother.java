/*
 * Keeps one eased value per id from getNextId; each call moves it exponentially toward the new
 * target, with separate rise and fall times. All state is static and every method is synchronized.
 */
package net.elravan.shaders.uniform;

import java.util.HashMap;
import java.util.Map;

public class Smoother
{
    // After the given time the value has covered 99% of the way to its target
    private static final double LN_100 = Math.log(100.0D);
    private static final Map<Integer, Smoother> mapSmoothers = new HashMap<>();
    private static int nextId = 0;
    private float value;
    private long timeNs;

    private Smoother(float value, long timeNs)
    {
        this.value = value;
        this.timeNs = timeNs;
    }

    public static synchronized int getNextId()
    {
        return nextId++;
    }

    public static synchronized float getSmoothValue(int id, float value, float timeUp, float timeDown)
    {
        long now = System.nanoTime();
        Smoother smoother = mapSmoothers.get(id);

        if (smoother == null)
        {
            mapSmoothers.put(id, new Smoother(value, now));
            return value;
        }

        // Wall time elapsed since the previous call for this id. The first call for an id only
        // seeds the value and returns it unchanged.
        float seconds = (float)(now - smoother.timeNs) / 1.0E9F;
        smoother.timeNs = now;
        float time = value > smoother.value ? timeUp : timeDown;

        if (time <= 0.0F)
        {
            smoother.value = value;
        }
        else
        {
            // Fraction of the gap still left after the elapsed seconds: it is 0.01 when seconds
            // equals time. For time 2 s and 1 s elapsed, 100^-0.5 leaves 0.1 of the gap.
            float remaining = (float)Math.exp(-seconds * LN_100 / time);
            smoother.value = value + (smoother.value - value) * remaining;
        }

        return smoother.value;
    }
}
