/*
 * Declares an empty public class with no fields or methods.
 */
package base.gui.hud.mod.impl;

public class ANestedAssPackage{}
