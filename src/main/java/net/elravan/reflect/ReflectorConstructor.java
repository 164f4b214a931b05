/*
 * Wraps a lazily resolved, cached lookup of one declared constructor on the class a ReflectorClass
 * resolves, matched by parameter types. Each instance registers with ReflectorResolver when
 * created. The first call to resolve, getTargetConstructor or exists runs the search once and
 * makes the match accessible; newInstance hands the call to Reflector. The outcome, found or not,
 * is cached through the checked flag, and deactivate forces a lasting null result. A static block
 * first fills a small int table holding 0, 1, 2 and 8, then decrypts two text pieces for the
 * not-found debug message, so that order matters.
 */
package net.elravan.reflect;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.Log;
import net.elravan.util.ArrayUtils;

public class ReflectorConstructor implements IResolvable {
    private ReflectorClass reflectorClass = null;
    private Class[] parameterTypes = null;
    /**
     * Set once a lookup has been attempted; it stays true even when the lookup found nothing.
     */
    private boolean checked = false;
    private Constructor targetConstructor = null;
    private static int[] constants;
    private static String[] messageParts;

    public ReflectorConstructor(ReflectorClass reflectorClass, Class[] parameterTypes) {
        // Starts unchecked, because constants[0] is 0, so the first access performs the lookup.
        this.checked = ReflectorConstructor.constants[0] != 0;
        this.targetConstructor = null;
        this.reflectorClass = reflectorClass;
        this.parameterTypes = parameterTypes;
        ReflectorResolver.register(this);
    }

    public Constructor getTargetConstructor() {
        // Once checked, the cached result is returned even when it is null, so a failed lookup is
        // never retried; deactivate leaves it checked with no constructor.
        if (notZero(this.checked ? 1 : 0)) {
            return this.targetConstructor;
        }
        // Marked checked (constants[1] is 1) before the class is fetched, so the early null return
        // below for a missing target class is also final.
        this.checked = ReflectorConstructor.constants[1] != 0;
        Class targetClass = this.reflectorClass.getTargetClass();
        if (isNull(targetClass)) {
            return null;
        }
        try {
            this.targetConstructor = findConstructor(targetClass, this.parameterTypes);
            if (isNull(this.targetConstructor)) {
                // The debug line is built from the first decrypted message part, the target class
                // name, the second part and the requested parameter types.
                Log.dbg(String.valueOf(new StringBuilder(ReflectorConstructor.messageParts[ReflectorConstructor.constants[0]])
                        .append(targetClass.getName()).append(ReflectorConstructor.messageParts[ReflectorConstructor.constants[1]])
                        .append(ArrayUtils.arrayToString(this.parameterTypes))));
            }
            if (notNull(this.targetConstructor)) {
                // setAccessible(true) lets non-public constructors be invoked later through
                // newInstance.
                this.targetConstructor.setAccessible(ReflectorConstructor.constants[1] != 0);
            }
        } catch (Throwable throwable) {
            // Any error, including one from setAccessible, is printed and not rethrown; the method
            // then returns whatever the field currently holds.
            throwable.printStackTrace();
        }
        return this.targetConstructor;
    }

    public boolean exists() {
        // When already checked, this reads the cache without a second lookup; otherwise it
        // triggers the lookup, so calling exists also resolves the constructor.
        return isTrue(this.checked) ? notNull(this.targetConstructor) : notNull(this.getTargetConstructor());
    }

    /**
     * Returns the first constructor, in getDeclaredConstructors order, whose parameter types
     * Reflector.matchesTypes accepts against the requested ones, or null when none matches.
     */
    private static Constructor findConstructor(Class targetClass, Class[] parameterTypes) {
        Constructor[] constructors = targetClass.getDeclaredConstructors();
        int index = ReflectorConstructor.constants[0];
        while (lessThan(index, constructors.length)) {
            Constructor constructor = constructors[index];
            Class[] constructorParameterTypes = constructor.getParameterTypes();
            if (notZero(Reflector.matchesTypes(parameterTypes, constructorParameterTypes) ? 1 : 0)) {
                return constructor;
            }
            ++index;
        }
        return null;
    }

    @Override
    public void resolve() {
        this.getTargetConstructor();
    }

    public Object newInstance(Object ... params) {
        return Reflector.newInstance(this, params);
    }

    public void deactivate() {
        // Afterwards getTargetConstructor returns null and exists is false without any new lookup,
        // because checked stays true.
        this.checked = ReflectorConstructor.constants[1] != 0;
        this.targetConstructor = null;
    }

    private static void initMessageParts() {
        (messageParts = new String[ReflectorConstructor.constants[2]])[ReflectorConstructor.constants[0]] = decryptBlowfish("mwKuMr4o2iHG0crSp/b3g6LV9noF/q8jvbzMbgerpq9VBGOEMHBjQQ==", "pFRIL");
        ReflectorConstructor.messageParts[ReflectorConstructor.constants[1]] = decryptDes("O4EUT9aRExsle17kULusag==", "xgTVV");
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    static {
        // Constants must be set first, because initMessageParts sizes its array from them and the
        // decrypt methods take the cipher mode from them.
        initConstants();
        initMessageParts();
    }

    private static boolean notNull(Object object) {
        return object != null;
    }

    // Decodes Base64 text and decrypts it with a Blowfish key made from the MD5 of the given key
    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE; the key is the full 16-byte MD5 digest.
            cipher.init(ReflectorConstructor.constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Callers receive null on any failure.
            return null;
        }
    }

    private static boolean notZero(int value) {
        return value != 0;
    }

    private static boolean lessThan(int value, int limit) {
        return value < limit;
    }

    private static void initConstants() {
        (constants = new int[4])[0] = "".length();
        ReflectorConstructor.constants[1] = " ".length();
        ReflectorConstructor.constants[2] = "  ".length();
        ReflectorConstructor.constants[3] = 8;
    }

    // Decodes Base64 text and decrypts it with a DES key made from the first 8 bytes of the MD5 of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), ReflectorConstructor.constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Also decrypt mode; a failure prints the error and yields null, as in the Blowfish
            // variant.
            cipher.init(ReflectorConstructor.constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isTrue(boolean value) {
        return value != false;
    }
}
