// Stand-in for the game host (not rebuilt): a chest's tile entity, with the custom name it may carry.
package net.minecraft.tileentity;

import net.minecraft.world.IWorldNameable;

public class TileEntityChest extends TileEntity implements IWorldNameable {
    private String customName;

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && !this.customName.isEmpty();
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : "container.chest";
    }
}
