// Stand-in for the game host (not rebuilt): a living entity with its own mind (mobs), as a type.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World worldIn) {
        super(worldIn);
    }
}
