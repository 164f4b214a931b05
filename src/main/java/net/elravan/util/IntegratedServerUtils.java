/*
 * Finds the server-side world for the client's current dimension in a single-player game, then
 * looks up entities or tile entities in it. getWorldServer walks client world, integrated server
 * and world provider in turn and returns null as soon as any link is missing. Both lookup methods
 * call it first and pass that null straight through, so callers must null-check every result.
 */
package net.elravan.util;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.src.Config;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;

public class IntegratedServerUtils
{
    private static int[] constants;

    public static WorldServer getWorldServer()
    {
        // With no client world loaded there is no dimension to match, so the method returns null.
        Minecraft minecraft = Config.getMinecraft();
        World world = minecraft.theWorld;

        if (isNull(world))
        {
            return null;
        }
        else if (isZero(minecraft.isIntegratedServerRunning() ? 1 : 0))
        {
            return null;
        }
        else
        {
            IntegratedServer integratedserver = minecraft.getIntegratedServer();

            if (isNull(integratedserver))
            {
                return null;
            }
            else
            {
                WorldProvider worldprovider = world.provider;

                if (isNull(worldprovider))
                {
                    return null;
                }
                else
                {
                    // The client's dimension id picks the server world that mirrors the world the
                    // player sees.
                    int dimension = worldprovider.getDimensionId();

                    try
                    {
                        return integratedserver.worldServerForDimension(dimension);
                    }
                    catch (NullPointerException e)
                    {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Returns null either when there is no server world or when getEntityFromUuid finds nothing.
     */
    public static Entity getEntity(UUID uuid)
    {
        WorldServer worldserver = getWorldServer();

        if (isNull(worldserver))
        {
            return null;
        }
        else
        {
            return worldserver.getEntityFromUuid(uuid);
        }
    }

    public static TileEntity getTileEntity(BlockPos pos)
    {
        WorldServer worldserver = getWorldServer();

        if (isNull(worldserver))
        {
            return null;
        }
        else
        {
            // Block X and Z are shifted right by constants[0] to get chunk coordinates; the
            // arithmetic shift rounds negative coordinates toward negative infinity, so blocks
            // just below zero map to the chunk below zero.
            Chunk chunk = worldserver.getChunkProvider().provideChunk(pos.getX() >> IntegratedServerUtils.constants[0], pos.getZ() >> IntegratedServerUtils.constants[0]);

            if (isNull(chunk))
            {
                return null;
            }
            else
            {
                // The position is passed unchanged as a block position; only the chunk lookup uses
                // the shifted values.
                return chunk.getTileEntity(pos, Chunk.EnumCreateEntityType.CHECK);
            }
        }
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    static
    {
        initConstants();
    }

    /**
     * Runs from the static initializer, so constants[0] is set before getTileEntity can shift by
     * it.
     */
    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = 0x16 ^ 3 ^ (0x3C ^ 0x2D);
    }
}
