// Stand-in for the game host (not rebuilt): the wither (a type only).
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityWither extends EntityLivingBase {
    public EntityWither(World worldIn) {
        super(worldIn);
    }
}
