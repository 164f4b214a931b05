// Stand-in for the game host (not rebuilt): a mooshroom (a type only).
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityMooshroom extends EntityCow {
    public EntityMooshroom(World worldIn) {
        super(worldIn);
    }
}
