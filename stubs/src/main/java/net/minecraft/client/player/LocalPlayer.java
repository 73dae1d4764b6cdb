// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) { super(level, name); }

    @Override
    public void m_6915_() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Calls the stub's serverPlayer field directly; the real Minecraft class has no such
        // field.
        minecraft.serverPlayer.m_6915_();
        super.m_6915_();
        minecraft.m_91152_(null);
    }
}
