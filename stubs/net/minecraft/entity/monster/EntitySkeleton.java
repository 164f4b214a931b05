// Stand-in for the game host (not rebuilt): a skeleton (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntitySkeleton extends EntityLivingBase {
    public EntitySkeleton(World worldIn) {
        super(worldIn);
    }
}
