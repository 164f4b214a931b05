// Stand-in for the game host (not rebuilt): an ocelot (a type only).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/**
 * Extends EntityLivingBase directly; in the game it is an EntityLiving.
 */
public class EntityOcelot extends EntityLivingBase {
    public EntityOcelot(World worldIn) {
        super(worldIn);
    }
}
