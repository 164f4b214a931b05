// Stand-in for the game host (not rebuilt): a minecart with TNT (a type only).
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityMinecartTNT extends EntityMinecart {
    public EntityMinecartTNT(World worldIn) {
        super(worldIn);
    }
}
