// Stand-in for the game host (not rebuilt): a cave spider (a type only).
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCaveSpider extends EntitySpider {
    public EntityCaveSpider(World worldIn) {
        super(worldIn);
    }
}
