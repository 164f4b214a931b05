// Stand-in for the game host (not rebuilt): a lead knot on a fence (a type only).
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLeashKnot extends Entity {
    public EntityLeashKnot(World worldIn) {
        super(worldIn);
    }
}
