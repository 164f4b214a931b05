package net.elravan.reflect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Field searches by type and current value, for fields that have no stable name.
 */
public class ReflectorRaw {
    private ReflectorRaw() {
    }

    /**
     * The fields among the given ones that are declared with exactly the given type and whose
     * value in obj (static fields: the class's value) equals the given value.
     */
    public static Field[] getFields(Object obj, Field[] fields, Class type, Object value) {
        List<Field> list = new ArrayList<Field>();
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            // The type must match exactly, so subclass-typed fields are skipped and primitive and
            // boxed types differ.
            if (field.getType() != type) {
                continue;
            }
            try {
                // Making the field accessible lets private fields be read. The field is left
                // accessible afterwards.
                field.setAccessible(true);
                Object fieldValue = field.get(obj);
                // A null value matches fields that hold null. Any other value is compared with
                // equals.
                if (fieldValue == value || (fieldValue != null && fieldValue.equals(value))) {
                    list.add(field);
                }
            } catch (Exception e) {
                // A field that cannot be read is skipped. This includes an instance field when obj
                // is null.
                e.printStackTrace();
            }
        }
        return list.toArray(new Field[list.size()]);
    }

    /**
     * The index-th field of the given type declared after the given field in cls (index 0 is the
     * first one after it), made accessible; null when the field is not declared in cls or there
     * are not that many.
     */
    public static Field getFieldAfter(Class cls, Field field, Class fieldType, int index) {
        // Positions follow the order in which getDeclaredFields returns the fields. For example,
        // with fields A int, B String, C int, D int, searching after A for int gives C at index 0,
        // D at index 1 and null at index 2.
        Field[] fields = cls.getDeclaredFields();
        int pos = -1;
        for (int i = 0; i < fields.length; ++i) {
            if (fields[i].equals(field)) {
                pos = i;
                break;
            }
        }
        if (pos < 0) {
            return null;
        }
        int count = 0;
        for (int i = pos + 1; i < fields.length; ++i) {
            Field next = fields[i];
            if (next.getType() != fieldType) {
                continue;
            }
            if (count == index) {
                next.setAccessible(true);
                return next;
            }
            ++count;
        }
        return null;
    }
}
