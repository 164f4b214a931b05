// Stand-in for the game host (not rebuilt): an iron golem (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityIronGolem extends EntityLivingBase {
    public EntityIronGolem(World worldIn) {
        super(worldIn);
    }
}
