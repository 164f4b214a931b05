// Stand-in for the game host (not rebuilt): a living entity: body yaw and the hurt time.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public int hurtTime;
    public int maxHurtTime = 10;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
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
