// Stand-in for the game host (not rebuilt): a cow (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityCow extends EntityLivingBase {
    public EntityCow(World worldIn) {
        super(worldIn);
    }
}
