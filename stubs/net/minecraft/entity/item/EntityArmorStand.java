// Stand-in for the game host (not rebuilt): an armor stand (a type only).
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    public EntityArmorStand(World worldIn) {
        super(worldIn);
    }
}
