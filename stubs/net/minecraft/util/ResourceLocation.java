// Stand-in for the game host (not rebuilt): a resource's domain and path; a null path is kept as it comes.
package net.minecraft.util;

import java.util.Objects;

public class ResourceLocation {
    protected final String resourceDomain;
    protected final String resourcePath;

    /**
     * No case is changed and a null name or path is accepted, while the game lower-cases the
     * domain and rejects a null path.
     */
    public ResourceLocation(String resourceName) {
        int colon = resourceName == null ? -1 : resourceName.indexOf(':');
        this.resourceDomain = colon > 0 ? resourceName.substring(0, colon) : "minecraft";
        this.resourcePath = colon >= 0 ? resourceName.substring(colon + 1) : resourceName;
    }

    public ResourceLocation(String resourceDomainIn, String resourcePathIn) {
        this.resourceDomain = resourceDomainIn == null ? "minecraft" : resourceDomainIn;
        this.resourcePath = resourcePathIn;
    }

    public String getResourceDomain() {
        return this.resourceDomain;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    @Override
    public String toString() {
        return this.resourceDomain + ":" + this.resourcePath;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && this.resourceDomain.equals(((ResourceLocation) other).resourceDomain)
                && Objects.equals(this.resourcePath, ((ResourceLocation) other).resourcePath);
    }

    @Override
    public int hashCode() {
        return 31 * this.resourceDomain.hashCode() + Objects.hashCode(this.resourcePath);
    }
}
