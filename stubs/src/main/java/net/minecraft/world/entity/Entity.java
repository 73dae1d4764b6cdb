// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity extends CapabilityProvider<Entity> {
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    protected Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        attachCapabilities(event.getCapabilities());
    }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }

    public RandomSource m_217043_() { return f_19796_; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public boolean m_213877_() { return removed; }

    public void m_146870_() {
        removed = true;
        level.getEntities().remove(this);
        invalidateCaps();
    }

    public void m_6074_() { m_146870_(); }

    public CompoundTag m_20240_(CompoundTag nbt) {
        // UUID and position are stored as strings here, while Minecraft stores an int array and a
        // list of doubles.
        nbt.m_128359_("UUID", uuid.toString());
        nbt.m_128359_("Pos", x + "," + y + "," + z);
        CompoundTag caps = serializeCaps();
        if (!caps.m_128456_()) nbt.m_128365_("ForgeCaps", caps);
        m_7380_(nbt);
        return nbt;
    }

    public void m_20258_(CompoundTag nbt) {
        uuid = UUID.fromString(nbt.m_128461_("UUID"));
        String[] pos = nbt.m_128461_("Pos").split(",");
        m_6034_(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), Double.parseDouble(pos[2]));
        if (nbt.m_128441_("ForgeCaps")) deserializeCaps(nbt.m_128469_("ForgeCaps"));
        m_7378_(nbt);
    }

    protected void m_7380_(CompoundTag nbt) {
    }

    protected void m_7378_(CompoundTag nbt) {
    }
}
