// Stand-in for the game host (not rebuilt): a villager (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityVillager extends EntityLivingBase {
    public EntityVillager(World worldIn) {
        super(worldIn);
    }
}
