package net.elravan.util;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IWorldNameable;

public class TileEntityUtils
{
    /** The custom name the tile entity carries, or null when it has none. */
    public static String getTileEntityName(TileEntity te)
    {
        if (te instanceof IWorldNameable)
        {
            IWorldNameable nameable = (IWorldNameable) te;

            // A nameable without a custom name gives null, not its default name.
            if (nameable.hasCustomName())
            {
                return nameable.getName();
            }
        }

        return null;
    }
}
