// Stand-in for the game host (not rebuilt): a horse (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityHorse extends EntityLivingBase {
    public EntityHorse(World worldIn) {
        super(worldIn);
    }
}
