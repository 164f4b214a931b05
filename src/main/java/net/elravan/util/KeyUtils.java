package net.elravan.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.settings.KeyBinding;

public class KeyUtils
{
    private static int[] unboundKeyCode;

    static
    {
        initKeyConstants();
    }

    public static void fixKeyConflicts(KeyBinding[] keysAll, KeyBinding[] keysForbidden)
    {
        Set<Integer> set = new HashSet();
        int i = unboundKeyCode[0];

        for (int j = i; !isGreaterOrEqual(j, keysForbidden.length); ++j)
        {
            KeyBinding keybinding = keysForbidden[j];
            int k = keybinding.getKeyCode();
            set.add(Integer.valueOf(k));
        }

        Set<KeyBinding> set1 = new HashSet<>(Arrays.asList(keysAll));
        set1.removeAll(Arrays.asList(keysForbidden));

        for (KeyBinding keybinding1 : set1) {
            Integer integer = keybinding1.getKeyCode();
            boolean flag = isNonZero(set.contains(integer) ? 1 : 0);

            if (flag) {
                keybinding1.setKeyCode(unboundKeyCode[0]);
            }
        }
    }

    private static boolean isGreaterOrEqual(int x, int y) {
        return x >= y;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static void initKeyConstants() {
        unboundKeyCode = new int[1];
        unboundKeyCode[0] = 0;
    }
}
