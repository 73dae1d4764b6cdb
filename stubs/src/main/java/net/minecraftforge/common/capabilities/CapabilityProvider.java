// Stand-in for Forge 47.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Map<String, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean valid = true;

    protected void initCapabilities(ICapabilityProvider parent, CompoundTag nbt) {
        if (parent != null) caps.put("Parent", parent);
        if (nbt != null) deserializeCaps(nbt);
    }

    /**
     * Takes providers directly, while Forge gathers them by posting AttachCapabilitiesEvent.
     */
    protected void attachCapabilities(Map<String, ICapabilityProvider> attached) { caps.putAll(attached); }

    public void invalidateCaps() { valid = false; }

    public void reviveCaps() { valid = true; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    @SuppressWarnings("unchecked")
    protected CompoundTag serializeCaps() {
        CompoundTag nbt = new CompoundTag();
        caps.forEach((name, provider) -> {
            if (provider instanceof INBTSerializable<?> s) nbt.m_128365_(name, ((INBTSerializable<Tag>) s).serializeNBT());
        });
        return nbt;
    }

    @SuppressWarnings("unchecked")
    protected void deserializeCaps(CompoundTag nbt) {
        caps.forEach((name, provider) -> {
            if (provider instanceof INBTSerializable<?> s && nbt.m_128441_(name)) ((INBTSerializable<Tag>) s).deserializeNBT(nbt.m_128423_(name));
        });
    }
}
