// Stand-in for the game host (not rebuilt): a minecart (a type only).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityMinecart extends Entity {
    public EntityMinecart(World worldIn) {
        super(worldIn);
    }
}
