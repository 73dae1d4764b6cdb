// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    /**
     * Only this getter is declared, while Minecraft's interface has many more.
     */
    ResourceLocation m_7904_();
}
