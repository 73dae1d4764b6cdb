/*
 * Contract for per-player fishing records: an attempt counter, per-fish best size, weight and
 * catch count, a check for having caught every fish, copying from another instance, and NBT save
 * and load.
 */
package net.fentevan.fishing_plus.capability;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.fentevan.fishing_plus.fish.FishStats;

public interface PlayerFishStats {
    int getTimesFished();
    void incrementTimesFished();
    void setTimesFished(int timesFished);
    boolean hasCaughtAllFish();
    void updateFishStats(Item fishItem, int size, int weight, ItemStack fishStack);
    Map<Item, FishStats> getFishStats();
    void copyFrom(PlayerFishStats source);
    void saveNBTData(CompoundTag nbt);
    void loadNBTData(CompoundTag nbt);
}
