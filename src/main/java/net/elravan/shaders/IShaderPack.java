package net.elravan.shaders;

import java.io.InputStream;

/** A shader pack: its name and the files in it. */
public interface IShaderPack {
    String getName();

    /**
     * Callers here take a null stream to mean the pack lacks the file.
     */
    InputStream getResourceAsStream(String path);

    boolean hasDirectory(String name);

    void close();
}
