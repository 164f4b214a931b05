// Stand-in for the game host (not rebuilt): what a block is made of, and whether it fills its cube opaquely.
package net.minecraft.block.material;

public class Material {
    public static final Material air = new Material(false);
    public static final Material rock = new Material(true);
    public static final Material ground = new Material(true);
    public static final Material wood = new Material(true);
    public static final Material glass = new Material(false);
    public static final Material leaves = new Material(false);
    public static final Material water = new Material(false);

    private final boolean opaque;

    public Material(boolean opaque) {
        this.opaque = opaque;
    }

    public boolean isOpaque() {
        return this.opaque;
    }
}
