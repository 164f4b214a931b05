// Stand-in for the game host (not rebuilt): a pig zombie (a type only).
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie {
    public EntityPigZombie(World worldIn) {
        super(worldIn);
    }
}
