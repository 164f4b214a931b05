/*
 * Describes a named property of type V that can validate values and render them as strings.
 */
package net.minecraftforge.common.property;

public interface IUnlistedProperty<V>
{
    public String getName();
    public boolean isValid(V value);
    public Class<V> getType();
    public String valueToString(V value);
}
