// Stand-in for the game host (not rebuilt): a guardian (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityGuardian extends EntityLivingBase {
    public EntityGuardian(World worldIn) {
        super(worldIn);
    }
}
