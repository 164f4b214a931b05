// Stand-in for the game host (not rebuilt): a magma cube (a type only).
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityMagmaCube extends EntitySlime {
    public EntityMagmaCube(World worldIn) {
        super(worldIn);
    }
}
