// Stand-in for the game host (not rebuilt): a bat (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityBat extends EntityLivingBase {
    public EntityBat(World worldIn) {
        super(worldIn);
    }
}
