// Stand-in for the game host (not rebuilt): a squid (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntitySquid extends EntityLivingBase {
    public EntitySquid(World worldIn) {
        super(worldIn);
    }
}
