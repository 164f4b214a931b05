// Stand-in for the game host (not rebuilt): a living entity: body yaw, the hurt time and its health (of 20).
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public int hurtTime;
    public int maxHurtTime = 10;
    private float health = 20.0F;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth()));
    }

    public float getMaxHealth() {
        // Fixed here; the game reads each entity's max-health attribute.
        return 20.0F;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        this.prevRenderYawOffset = this.renderYawOffset;
        if (this.hurtTime > 0) {
            --this.hurtTime;
        }
    }
}
