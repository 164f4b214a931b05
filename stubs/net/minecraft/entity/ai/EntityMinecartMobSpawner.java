// Stand-in for the game host (not rebuilt): a minecart with a mob spawner (a type only).
package net.minecraft.entity.ai;

import net.minecraft.entity.item.EntityMinecart;
import net.minecraft.world.World;

public class EntityMinecartMobSpawner extends EntityMinecart {
    public EntityMinecartMobSpawner(World worldIn) {
        super(worldIn);
    }
}
