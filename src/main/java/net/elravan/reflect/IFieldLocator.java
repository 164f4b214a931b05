package net.elravan.reflect;

import java.lang.reflect.Field;

/**
 * Finds one field of a class, or gives null when it is not there.
 */
public interface IFieldLocator {
    Field getField();
}
