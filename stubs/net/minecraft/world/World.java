// Stand-in for the game host (not rebuilt): a world and the entities loaded in it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public abstract class World {
    public final List<Entity> loadedEntityList = new ArrayList<>();

    public boolean spawnEntityInWorld(Entity entityIn) {
        return this.loadedEntityList.add(entityIn);
    }
}
