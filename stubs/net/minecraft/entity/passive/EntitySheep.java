// Stand-in for the game host (not rebuilt): a sheep (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntitySheep extends EntityLivingBase {
    public EntitySheep(World worldIn) {
        super(worldIn);
    }
}
