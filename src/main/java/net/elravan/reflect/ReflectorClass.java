/*
 * Caches one class lookup: the checked flag makes getTargetClass try Class.forName at most once,
 * and exists and resolve both go through it. Instances built from a name register with
 * ReflectorResolver so they can be looked up ahead of use. Instances built from a Class start out
 * already checked.
 */
package net.elravan.reflect;

import net.minecraft.src.Config;

/**
 * A class named by text or given directly; a named class is loaded on first use and a missing one
 * is remembered as null.
 */
public class ReflectorClass implements IResolvable {
    private String targetClassName;
    private boolean checked;
    private Class targetClass;

    public ReflectorClass(String targetClassName) {
        this.targetClassName = targetClassName;
        ReflectorResolver.register(this);
    }

    public ReflectorClass(Class targetClass) {
        this.targetClass = targetClass;
        this.targetClassName = targetClass.getName();
        this.checked = true;
    }

    public Class getTargetClass() {
        if (this.checked) {
            return this.targetClass;
        }
        // Set before the lookup, so a missing class is logged once and later calls return the
        // cached null.
        this.checked = true;
        try {
            this.targetClass = Class.forName(this.targetClassName);
        } catch (ClassNotFoundException e) {
            Config.log("Class not present: " + this.targetClassName);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return this.targetClass;
    }

    public boolean exists() {
        return this.getTargetClass() != null;
    }

    public String getTargetClassName() {
        return this.targetClassName;
    }

    @Override
    public void resolve() {
        this.getTargetClass();
    }
}
