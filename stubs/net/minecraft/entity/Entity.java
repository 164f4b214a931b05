// Stand-in for the game host (not rebuilt): an entity: position, motion state, name and custom name, and its watched data.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

/**
 * Sneak, sprint and invisible flags sit in plain fields here, not in the watched data as in the
 * game.
 */
public abstract class Entity {
    public World worldObj;
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public float rotationYaw;
    public float rotationPitch;
    public boolean onGround;
    public int ticksExisted;
    public float distanceWalkedModified;
    public float prevDistanceWalkedModified;
    private boolean invisible;
    private boolean sneaking;
    private boolean sprinting;
    protected UUID entityUniqueID = UUID.randomUUID();
    protected DataWatcher dataWatcher = new DataWatcher();
    private String customNameTag = "";

    public Entity(World worldIn) {
        this.worldObj = worldIn;
    }

    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.ticksExisted;
    }

    public UUID getUniqueID() {
        return this.entityUniqueID;
    }

    public DataWatcher getDataWatcher() {
        return this.dataWatcher;
    }

    public BlockPos getPosition() {
        return new BlockPos((int) Math.floor(this.posX), (int) Math.floor(this.posY), (int) Math.floor(this.posZ));
    }

    public String getCustomNameTag() {
        return this.customNameTag;
    }

    public void setCustomNameTag(String name) {
        this.customNameTag = name;
    }

    public boolean hasCustomName() {
        return this.customNameTag != null && !this.customNameTag.isEmpty();
    }

    /**
     * Always gives "entity", even with a custom name, unlike the game, which returns the custom
     * name first.
     */
    public String getName() {
        return "entity";
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isSneaking() {
        return this.sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return this.sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
