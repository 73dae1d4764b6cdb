/*
 * Exposes one lazily made PlayerFishStats through Forge's capability system and saves it to and
 * loads it from NBT. createPlayerFishStats builds a DefaultPlayerFishStats the first time it is
 * needed and returns that same object afterwards, so the LazyOptional, serializeNBT and
 * deserializeNBT all work on one instance. Loading before any other use first creates the default
 * and then fills it from the tag.
 */
package net.fentevan.fishing_plus.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class PlayerFishStatsProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<PlayerFishStats> PLAYER_FISH_STATS = CapabilityManager.get(new CapabilityToken<PlayerFishStats>() { });

    private PlayerFishStats stats = null;
    private final LazyOptional<PlayerFishStats> optional = LazyOptional.of(this::createPlayerFishStats);

    private PlayerFishStats createPlayerFishStats() {
        if (this.stats == null) {
            this.stats = new DefaultPlayerFishStats();
        }
        return this.stats;
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // orEmpty yields the stats only when cap is PLAYER_FISH_STATS, and an empty optional for
        // any other capability.
        return PLAYER_FISH_STATS.orEmpty(cap, optional.cast());
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createPlayerFishStats().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createPlayerFishStats().loadNBTData(nbt);
    }
}
