/*
 * Records the block position of each right click and the target of each entity interaction, then
 * hands the call on unchanged. The getters therefore give the latest of each, and both are null
 * until the first such call.
 */
package net.elravan.override;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Vec3;

/** The host's player controller, remembering the block and the entity the player last used. */
public class PlayerControllerOF extends PlayerControllerMP
{
    private BlockPos lastClickBlockPos = null;
    private Entity lastClickEntity = null;

    public PlayerControllerOF(Minecraft mcIn)
    {
        super(mcIn);
    }

    @Override
    public boolean onPlayerRightClick(EntityPlayerSP player, WorldClient worldIn, ItemStack heldStack, BlockPos hitPos, EnumFacing side, Vec3 hitVec)
    {
        // Stored before the super call, so it is kept whatever the result, even when the click
        // changes nothing.
        this.lastClickBlockPos = hitPos;
        return super.onPlayerRightClick(player, worldIn, heldStack, hitPos, side, hitVec);
    }

    @Override
    public boolean interactWithEntitySendPacket(EntityPlayer playerIn, Entity targetEntity)
    {
        // Holds a reference to the entity itself, so a later read sees its current state rather
        // than a snapshot.
        this.lastClickEntity = targetEntity;
        return super.interactWithEntitySendPacket(playerIn, targetEntity);
    }

    public BlockPos getLastClickBlockPos()
    {
        return this.lastClickBlockPos;
    }

    public Entity getLastClickEntity()
    {
        return this.lastClickEntity;
    }
}
