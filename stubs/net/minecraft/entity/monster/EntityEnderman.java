// Stand-in for the game host (not rebuilt): an enderman (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityEnderman extends EntityLivingBase {
    public EntityEnderman(World worldIn) {
        super(worldIn);
    }
}
