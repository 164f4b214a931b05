package net.elravan.entity.model;

/**
 * One replaced part of a custom entity model, as a {@link CustomEntityRenderer} holds them.
 */
public class CustomModelRenderer {
}
