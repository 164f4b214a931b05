// Stand-in for the game host (not rebuilt): an endermite (a type only).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityEndermite extends EntityLivingBase {
    public EntityEndermite(World worldIn) {
        super(worldIn);
    }
}
