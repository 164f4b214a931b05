// Stand-in for the game host (not rebuilt): a creeper (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityCreeper extends EntityLivingBase {
    public EntityCreeper(World worldIn) {
        super(worldIn);
    }
}
