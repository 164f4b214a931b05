// Stand-in for the game host (not rebuilt): a wolf (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityWolf extends EntityLivingBase {
    public EntityWolf(World worldIn) {
        super(worldIn);
    }
}
