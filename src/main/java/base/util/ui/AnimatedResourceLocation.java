/*
 * Frames are loaded as folder/0.png up to folder/(frames-1).png. Each update call counts one tick,
 * and after ticksPerFrame of them the texture moves to the next frame, wrapping back to 0 after
 * the last.
 */
package base.util.ui;

import net.minecraft.util.ResourceLocation;

/** A texture animated from numbered frames in a folder, each shown for a number of updates. */
public class AnimatedResourceLocation {

    private final ResourceLocation[] textures;
    private final int ticksPerFrame;
    private int currentTick;
    private int currentFrame;

    public AnimatedResourceLocation(String folder, int frames, int ticksPerFrame) {
        this.ticksPerFrame = ticksPerFrame;
        this.textures = new ResourceLocation[frames];
        for (int i = 0; i < frames; ++i) {
            this.textures[i] = new ResourceLocation(folder + "/" + i + ".png");
        }
    }

    public ResourceLocation getTexture() {
        return this.textures[this.currentFrame];
    }

    public void update() {
        if (++this.currentTick >= this.ticksPerFrame) {
            this.currentTick = 0;
            // With 3 frames and ticksPerFrame 2, getTexture gives frame 0 at first, then frames 0,
            // 1, 1, 2, 2, 0 after updates 1 to 6.
            this.currentFrame = (this.currentFrame + 1) % this.textures.length;
        }
    }
}
