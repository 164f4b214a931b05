/*
 * Reads properties files from the game's resources and lists resource paths inside a single pack.
 * readProperties loads into a PropertiesOrdered, so keys keep their file order. A missing file
 * gives null silently, and other read errors give a warning and null. collectFiles walks a folder
 * pack's assets/minecraft tree recursively, checks a given path list for the default pack, and
 * returns an empty array for any other pack kind.
 */
package net.elravan.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.resources.AbstractResourcePack;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.src.Config;
import net.minecraft.util.ResourceLocation;

public class ResUtils
{
    /** The properties file at the path in the game's resources, or null when no pack holds it. */
    public static Properties readProperties(String path, String context)
    {
        ResourceLocation loc = new ResourceLocation(path);

        try
        {
            // Absence may show up either as a null stream or as a FileNotFoundException; both lead
            // to null.
            InputStream in = Config.getResourceStream(Config.getResourceManager(), loc);

            if (in == null)
            {
                return null;
            }

            Properties props = new PropertiesOrdered();

            // The stream is closed whether load succeeds or fails. An IOException from load still
            // reaches the outer catch and gives a warning and null.
            try
            {
                props.load(in);
            }
            finally
            {
                in.close();
            }

            Config.dbg(context + ": Loading " + path);
            return props;
        }
        catch (FileNotFoundException e)
        {
            // A missing file is expected and returns null without logging. This catch must come
            // before IOException, of which FileNotFoundException is a subclass.
            return null;
        }
        catch (IOException e)
        {
            Config.warn(context + ": Error reading " + path + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The resource paths in the pack that start with the prefix and end with the suffix, sorted.
     * A folder pack is listed; the default pack cannot be, so of the default paths given those it
     * holds are returned. Never null.
     */
    public static String[] collectFiles(IResourcePack pack, String prefix, String suffix, String[] defaultPaths)
    {
        List<String> list = new ArrayList<>();

        if (pack instanceof DefaultResourcePack)
        {
            if (defaultPaths != null)
            {
                for (String path : defaultPaths)
                {
                    // Given paths must also match the prefix and suffix, and each one is kept only
                    // if the pack reports it exists.
                    if (path.startsWith(prefix) && path.endsWith(suffix) && pack.resourceExists(new ResourceLocation(path)))
                    {
                        list.add(path);
                    }
                }
            }
        }
        else if (pack instanceof AbstractResourcePack)
        {
            // Paths are collected relative to assets/minecraft, so a file
            // assets/minecraft/shaders/a.fsh yields "shaders/a.fsh".
            File dir = new File(((AbstractResourcePack) pack).getResourcePackFile(), "assets/minecraft");
            collectFiles(dir, "", prefix, suffix, list);
        }

        Collections.sort(list);
        return list.toArray(new String[list.size()]);
    }

    private static void collectFiles(File dir, String dirPath, String prefix, String suffix, List<String> list)
    {
        File[] files = dir.listFiles();

        // listFiles gives null when the path is not a readable directory; nothing is added then.
        if (files == null)
        {
            return;
        }

        for (File file : files)
        {
            String path = dirPath + file.getName();

            if (file.isDirectory())
            {
                // Every subdirectory is entered whatever its name. The prefix and suffix tests
                // apply to each file's full relative path, built with "/" separators.
                collectFiles(file, path + "/", prefix, suffix, list);
            }
            else if (path.startsWith(prefix) && path.endsWith(suffix))
            {
                list.add(path);
            }
        }
    }
}
