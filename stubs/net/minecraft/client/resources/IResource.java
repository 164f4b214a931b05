// Stand-in for the game host (not rebuilt): one resource found by the resource manager.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {
    InputStream getInputStream();
}
