// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final List<ResourceLocation> triggeredCriteria = new ArrayList<>();
    public final List<SoundEvent> notifySounds = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(Level level, String name) { super(level, name); }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { notifySounds.add(sound); }

    public int m_9217_() { return containerCounter = containerCounter % 100 + 1; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null) f_36096_.m_38946_();
    }

    /** The host's respawn after death: the dead player is removed, a new one made for the same profile, with Forge's Clone event. */
    public ServerPlayer respawn() {
        m_146870_();
        // Copies no data to the new player, unlike Minecraft's respawn, which restores it before
        // the Clone event.
        ServerPlayer fresh = new ServerPlayer(m_9236_(), getName());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, this, true));
        return fresh;
    }
}
