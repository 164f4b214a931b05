/*
 * Adapts a game Entity to the IRandomEntity interface, so texture-selection code can read a name,
 * health, spawn data and a numeric id without knowing the entity's type. The wrapped entity is set
 * through setEntity, and that must happen before any getter runs, because every getter except
 * getEntity dereferences it. Health comes from EntityLiving when the entity is one, and otherwise
 * from a shared static fallback filled once at class load.
 */
package net.elravan;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.BlockPos;
import net.minecraft.world.biome.BiomeGenBase;

public class RandomEntity implements IRandomEntity {
    private Entity entity;
    private static int[] fallbackValues;

    static {
        // Runs once when the class loads, so fallbackValues is filled before any health getter can
        // read it.
        initConstants();
    }

    @Override
    public int getHealth() {
        // Entities that are not EntityLiving have no health, so this returns the shared fallback
        // instead of attempting the cast below.
        if (isZero(this.entity instanceof EntityLiving ? 1 : 0)) {
            return fallbackValues[0];
        }
        EntityLiving living = (EntityLiving) this.entity;
        // Health is a float, and the cast truncates it toward zero, so 7.9 becomes 7.
        return (int) living.getHealth();
    }

    @Override
    public BlockPos getSpawnPosition() {
        return this.entity.getDataWatcher().spawnPosition;
    }

    @Override
    public int getMaxHealth() {
        if (isZero(this.entity instanceof EntityLiving ? 1 : 0)) {
            return fallbackValues[0];
        }
        EntityLiving living = (EntityLiving) this.entity;
        return (int) living.getMaxHealth();
    }

    @Override
    public int getId() {
        UUID uuid = this.entity.getUniqueID();
        long bits = uuid.getLeastSignificantBits();
        // Masking with 0x7FFFFFFF clears the sign bit, so the id is never negative; for example,
        // low bits 0xFFFFFFFF give 2147483647, which keeps a later modulo by an array length
        // non-negative.
        return (int) (bits & 0x7FFFFFFF);
    }

    public Entity getEntity() {
        return this.entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    @Override
    public BiomeGenBase getSpawnBiome() {
        return this.entity.getDataWatcher().spawnBiome;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static void initConstants() {
        fallbackValues = new int[1];
        fallbackValues[0] = (0x75 ^ 0x30 ^ (0x4A ^ 0x1)) & (0x24 ^ 0x4E ^ (0x7B ^ 0x1F) ^ -" ".length());
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    @Override
    public String getName() {
        // Returns null for an entity without a custom name, so callers must handle null.
        return isNonZero(this.entity.hasCustomName() ? 1 : 0) ? this.entity.getCustomNameTag()
                : null;
    }
}
