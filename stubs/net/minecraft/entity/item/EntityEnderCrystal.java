// Stand-in for the game host (not rebuilt): an ender crystal (a type only).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityEnderCrystal extends Entity {
    public EntityEnderCrystal(World worldIn) {
        super(worldIn);
    }
}
