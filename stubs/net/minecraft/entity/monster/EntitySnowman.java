// Stand-in for the game host (not rebuilt): a snowman (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntitySnowman extends EntityLivingBase {
    public EntitySnowman(World worldIn) {
        super(worldIn);
    }
}
