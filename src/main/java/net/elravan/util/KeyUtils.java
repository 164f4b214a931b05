/*
 * Clears any keybinding whose key code is also used by a binding in a protected set. It gathers
 * the protected codes, then resets each other binding that matches one of them to code 0. The
 * protected bindings themselves are never changed.
 */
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
        Set<Integer> forbiddenKeyCodes = new HashSet();
        // Slot 0 holds 0, which serves both as the loop start here and as the unbound code below.
        int start = unboundKeyCode[0];

        for (int j = start; !isGreaterOrEqual(j, keysForbidden.length); ++j)
        {
            KeyBinding keybinding = keysForbidden[j];
            int keyCode = keybinding.getKeyCode();
            forbiddenKeyCodes.add(Integer.valueOf(keyCode));
        }

        Set<KeyBinding> otherKeys = new HashSet<>(Arrays.asList(keysAll));
        // Leaves only the bindings that are not protected, so a protected binding is never reset.
        otherKeys.removeAll(Arrays.asList(keysForbidden));

        for (KeyBinding otherKey : otherKeys) {
            Integer otherKeyCode = otherKey.getKeyCode();
            boolean conflicts = isNonZero(forbiddenKeyCodes.contains(otherKeyCode) ? 1 : 0);

            if (conflicts) {
                // Example: if a protected binding uses code 30, any other binding on 30 becomes 0;
                // a binding that is already 0 stays 0.
                otherKey.setKeyCode(unboundKeyCode[0]);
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
