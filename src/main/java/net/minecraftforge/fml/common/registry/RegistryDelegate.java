package net.minecraftforge.fml.common.registry;

import net.minecraft.util.ResourceLocation;

public interface RegistryDelegate<T> {
    /**
     * @return This {@link RegistryDelegate}'s type parameter
     */
    Class<T> type();

    /**
     * @return This {@link RegistryDelegate}'s registered {@link ResourceLocation} name.
     */
    ResourceLocation name();

    /**
     * @return This {@link RegistryDelegate}'s stored delegate.
     */
    T get();
}
