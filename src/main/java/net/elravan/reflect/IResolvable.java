package net.elravan.reflect;

/**
 * A lazily looked-up reflection target that ReflectorResolver can look up ahead of use.
 */
public interface IResolvable {
    void resolve();
}
