// Stand-in for the game host (not rebuilt): the registry of entity kinds by name (a few of them).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityWolf;

/**
 * Maps just ten kinds by name, so other names give null, unlike the game.
 */
public class EntityList {
    public static final Map<String, Class<? extends Entity>> stringToClassMapping = new HashMap<String, Class<? extends Entity>>();

    /**
     * The id is ignored; the game also maps by id.
     */
    private static void addMapping(Class<? extends Entity> entityClass, String entityName, int id) {
        stringToClassMapping.put(entityName, entityClass);
    }

    static {
        addMapping(EntityCreeper.class, "Creeper", 50);
        addMapping(EntitySkeleton.class, "Skeleton", 51);
        addMapping(EntitySpider.class, "Spider", 52);
        addMapping(EntityZombie.class, "Zombie", 54);
        addMapping(EntityBat.class, "Bat", 65);
        addMapping(EntityPig.class, "Pig", 90);
        addMapping(EntitySheep.class, "Sheep", 91);
        addMapping(EntityCow.class, "Cow", 92);
        addMapping(EntityChicken.class, "Chicken", 93);
        addMapping(EntityWolf.class, "Wolf", 95);
    }
}
