// Stand-in for the game host (not rebuilt): a player: inventory, abilities, cape motion and the model parts shown.
package net.minecraft.entity.player;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer inventory = new InventoryPlayer(this);
    public PlayerCapabilities capabilities = new PlayerCapabilities();
    public float prevCameraYaw;
    public float cameraYaw;
    public double prevChasingPosX;
    public double prevChasingPosY;
    public double prevChasingPosZ;
    public double chasingPosX;
    public double chasingPosY;
    public double chasingPosZ;
    private final String name;
    private final Set<EnumPlayerModelParts> modelParts = EnumSet.allOf(EnumPlayerModelParts.class);

    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Every part counts as worn here and none can be taken off, while in the game the parts shown
     * follow the player's skin settings.
     */
    public boolean isWearing(EnumPlayerModelParts part) {
        return this.modelParts.contains(part);
    }
}
