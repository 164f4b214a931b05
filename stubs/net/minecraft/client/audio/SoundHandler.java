// Stand-in for the game host (not rebuilt): the sound system; plays nothing, keeps the sounds asked for.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class SoundHandler {
    private final List<ResourceLocation> played = new ArrayList<>();

    /**
     * Takes a ResourceLocation, where the real handler takes an ISound.
     */
    public void playSound(ResourceLocation sound) {
        this.played.add(sound);
    }

    public List<ResourceLocation> getPlayedSounds() {
        return this.played;
    }
}
