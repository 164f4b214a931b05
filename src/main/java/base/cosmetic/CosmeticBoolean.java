/*
 * Global on/off flags for each cosmetic, kept in static fields; CapeGui flips the cape and wings
 * flags, and the getters return the same fields.
 */
package base.cosmetic;

/** Which cosmetics the local player wears. */
public class CosmeticBoolean {

    public static boolean haloblue;
    public static boolean halogreen;
    public static boolean skyCape;
    public static boolean snowCape;
    public static boolean dragonWings;

    public static boolean SkyCape() {
        return skyCape;
    }

    public static boolean SnowCape() {
        return snowCape;
    }

    public static boolean DragonWings() {
        return dragonWings;
    }
}
