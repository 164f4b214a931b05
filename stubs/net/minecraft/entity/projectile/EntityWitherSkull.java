// Stand-in for the game host (not rebuilt): a wither skull (a type only).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityWitherSkull extends Entity {
    public EntityWitherSkull(World worldIn) {
        super(worldIn);
    }
}
