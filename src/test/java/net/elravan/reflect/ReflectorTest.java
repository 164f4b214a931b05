/*
 * Tests the reflection helpers against the nested Target class. Fields are found by name, by type
 * and position, and by value, and constructors by parameter types. Missing classes, fields and
 * constructors give null or false rather than throwing. ReflectorResolver.resolve() must run
 * before a ReflectorClass created from a class name returns its class.
 */
package net.elravan.reflect;

import static org.junit.jupiter.api.Assertions.*;

import base.GameSession;
import java.lang.reflect.Field;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class ReflectorTest {
    /**
     * The declared order of the fields (String name, int a, String other, int b, long c) is what
     * the type-and-index lookups below depend on. Reordering them changes which field index 1, or
     * "after name", finds.
     */
    static class Target {
        private String name = "first";
        private int a = 1;
        private String other = "second";
        private int b = 2;
        private long c = 3L;

        /**
         * This private two-argument constructor is the one ReflectorConstructor finds through
         * {String, int}. The no-argument constructor below builds the instances the other checks
         * read.
         */
        private Target(String name, int a) {
            this.name = name;
            this.a = a;
        }

        Target() {
        }
    }

    private final ReflectorClass target = new ReflectorClass(Target.class);

    @Test
    void reflectionHelpers() throws Exception {
        Target t = new Target();
        assertEquals("second", Reflector.getFieldValue(t, new ReflectorField(this.target, "other")));
        // With int.class and index 1, the lookup picks the second int field in declaration order.
        // That is b, whose value is 2; index 0 would give a.
        assertEquals(2, Reflector.getFieldValue(t, new ReflectorField(this.target, int.class, 1)));
        ReflectorField fixed = new ReflectorField(Target.class.getDeclaredField("c"));
        fixed.setValue(t, 42L);
        assertEquals(42L, t.c);
        // The two int fields are a and b. Index 0 reads a, giving 1, and index 2 is past the end,
        // so the lookup returns null instead of throwing.
        ReflectorFields ints = new ReflectorFields(this.target, int.class, 2);
        assertEquals(1, Reflector.getFieldValue(t, ints, 0));
        assertNull(Reflector.getFieldValue(t, ints, 2));
        assertEquals(2, ints.getFieldCount());
        assertNull(Reflector.getFieldValue(t, new ReflectorFields(new ReflectorClass("no.such.Target"), int.class, 2), 0));
        Target made = (Target) new ReflectorConstructor(this.target, new Class[] {String.class, int.class}).newInstance("made", 7);
        assertEquals("made", made.name);
        assertEquals(7, made.a);
        // The preceding types (String, int) and the following type (int) fit only the field other
        // in the order name, a, other, b.
        Field located = new FieldLocatorTypes(Target.class, new Class[] {String.class, int.class}, String.class, new Class[] {int.class}, "other").getField();
        assertEquals("other", located.getName());
        GameSession.get();
        Field f3 = new FieldLocatorActionKeyF3().getField();
        assertEquals("actionKeyF3", f3.getName());
        assertSame(boolean.class, f3.getType());
        // A ReflectorClass built from a class name gets its class only after the resolver pass on
        // the next line.
        ReflectorClass late = new ReflectorClass(Target.class.getName());
        ReflectorResolver.resolve();
        assertSame(Target.class, late.getTargetClass());
    }

    @Test
    void missingTargetsGiveNullOrFalse() {
        assertFalse(new ReflectorClass("no.such.Type").exists());
        // Target declares no double field, so every access through this lookup falls back to null
        // or false.
        ReflectorField noSuchType = new ReflectorField(this.target, double.class);
        assertFalse(noSuchType.exists());
        assertNull(Reflector.getFieldValue(new Target(), noSuchType));
        assertFalse(Reflector.setFieldValue(new Target(), noSuchType, 1.0D));
        // Target has no constructor that takes a lone int, so newInstance returns null instead of
        // throwing.
        ReflectorConstructor none = new ReflectorConstructor(this.target, new Class[] {int.class});
        assertNull(none.newInstance(1));
        assertFalse(none.exists());
    }

    @Test
    void typesMatchOnlyInTheSameOrder() {
        // Types match only with equal length, the same order and identical classes. Object does
        // not stand in for String, and an empty array does not match one entry.
        assertTrue(Reflector.matchesTypes(new Class[] {String.class, int.class}, new Class[] {String.class, int.class}));
        assertFalse(Reflector.matchesTypes(new Class[] {int.class, String.class}, new Class[] {String.class, int.class}));
        assertFalse(Reflector.matchesTypes(new Class[] {Object.class}, new Class[] {String.class}));
        assertFalse(Reflector.matchesTypes(new Class[0], new Class[] {String.class}));
    }

    @Test
    void rawSearchesFindFieldsByValueAndPosition() throws Exception {
        Target t = new Target();
        Field[] fields = Target.class.getDeclaredFields();
        // Both a and b are int, but only b holds the value 2, so the value search returns one
        // field.
        Field[] twos = ReflectorRaw.getFields(t, fields, int.class, 2);
        assertEquals(1, twos.length);
        assertEquals("b", twos[0].getName());
        Field nameField = Target.class.getDeclaredField("name");
        // The int fields after name are a at index 0 and b at index 1, so index 2 finds none. A
        // field passed with a class that does not declare it also gives null.
        assertEquals("b", ReflectorRaw.getFieldAfter(Target.class, nameField, int.class, 1).getName());
        assertNull(ReflectorRaw.getFieldAfter(Target.class, nameField, int.class, 2));
        assertNull(ReflectorRaw.getFieldAfter(Minecraft.class, nameField, int.class, 0));
    }
}
