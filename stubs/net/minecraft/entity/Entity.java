// Stand-in for the game host (not rebuilt): an entity: position, motion state and name.
package net.minecraft.entity;

import net.minecraft.world.World;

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

    public Entity(World worldIn) {
        this.worldObj = worldIn;
    }

    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.ticksExisted;
    }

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
