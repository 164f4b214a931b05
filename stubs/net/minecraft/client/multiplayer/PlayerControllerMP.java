// Stand-in for the game host (not rebuilt): the player controller, through which the player uses a block or an entity.
package net.minecraft.client.multiplayer;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Vec3;

public class PlayerControllerMP {
    protected final Minecraft mc;

    public PlayerControllerMP(Minecraft mcIn) {
        this.mc = mcIn;
    }

    /** Uses the block at the position; true when there is one to use. */
    public boolean onPlayerRightClick(EntityPlayerSP player, WorldClient worldIn, ItemStack heldStack, BlockPos hitPos,
            EnumFacing side, Vec3 hitVec) {
        return worldIn.getBlockState(hitPos).getBlock().getMaterial() != Material.air;
    }

    /**
     * Always true and sends nothing; the game returns whether the player's interaction succeeded.
     */
    public boolean interactWithEntitySendPacket(EntityPlayer playerIn, Entity targetEntity) {
        return true;
    }
}
