// Stand-in for the game host (not rebuilt): the ender dragon (a type only).
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityDragon extends EntityLivingBase {
    public EntityDragon(World worldIn) {
        super(worldIn);
    }
}
