/*
 * Keeps one player's fishing records: a count of fishing attempts and, for each fish item, the
 * largest size, heaviest weight, catch count and a one-item copy of the record fish.
 * updateFishStats folds each catch into the map. hasCaughtAllFish compares the map's keys with the
 * fish-tagged items in the item registry. saveNBTData and loadNBTData write and read the same
 * keys.
 */
package net.fentevan.fishing_plus.capability;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.fish.FishStats;
import net.fentevan.fishing_plus.tags.ModTags;

public class DefaultPlayerFishStats implements PlayerFishStats {
    private int timesFished = 0;
    /**
     * The LinkedHashMap keeps fish in first-catch order, so iteration and the saved NBT list
     * follow that order.
     */
    private final Map<Item, FishStats> fishStatsMap = new LinkedHashMap<>();

    @Override
    public int getTimesFished() {
        return timesFished;
    }

    @Override
    public void incrementTimesFished() {
        this.timesFished++;
    }

    @Override
    public void setTimesFished(int timesFished) {
        this.timesFished = timesFished;
    }

    @Override
    public boolean hasCaughtAllFish() {
        // The target list is rebuilt from the registry on every call: items whose default stack
        // matches ModTags.FISHES and whose registry path lacks "cooked". Extra keys in the map
        // still pass. If no item matches, the list is empty and the result is true.
        List<Item> allFish = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item.m_7968_().m_204117_(ModTags.FISHES))
                .filter(item -> !ForgeRegistries.ITEMS.getKey(item).m_135815_().contains("cooked")) // No catch is cooked
                .collect(Collectors.toList());
        return fishStatsMap.keySet().containsAll(allFish);
    }

    @Override
    public void updateFishStats(Item fishItem, int size, int weight, ItemStack fishStack) {
        // A first catch starts from zeros and ItemStack.f_41583_, so any positive size or weight
        // becomes the record.
        FishStats currentStats = fishStatsMap.getOrDefault(fishItem, new FishStats(0, 0, 0, ItemStack.f_41583_));

        int newLargestSize = Math.max(currentStats.largestSize(), size);
        int newHeaviestWeight = Math.max(currentStats.heaviestWeight(), weight);
        int newTotalCaught = currentStats.totalCaught() + 1;
        ItemStack newLargestFishStack = currentStats.largestFishStack();

        // Size decides the record fish, and weight only breaks exact size ties. Example: with a
        // record of size 40 and weight 900, a catch of size 40 and weight 950 replaces the stack.
        // A catch of size 39 and weight 2000 does not, yet heaviestWeight still rises to 2000. So
        // the stored stack need not be the heaviest fish.
        if (size > currentStats.largestSize() || (size == currentStats.largestSize() && weight > currentStats.heaviestWeight())) {
            // The stack is copied and its count set to 1, so later changes to the caller's stack
            // leave the record alone.
            newLargestFishStack = fishStack.m_41777_();
            newLargestFishStack.m_41764_(1);
        }

        fishStatsMap.put(fishItem, new FishStats(newLargestSize, newHeaviestWeight, newTotalCaught, newLargestFishStack));
    }

    @Override
    public Map<Item, FishStats> getFishStats() {
        // Returns the live map, not a copy, so edits by callers change the stored stats.
        return fishStatsMap;
    }

    @Override
    public void copyFrom(PlayerFishStats source) {
        // Merges rather than replaces: entries already here for fish absent from source are kept.
        // Each copied record gets its own copy of the record stack.
        this.setTimesFished(source.getTimesFished());
        source.getFishStats().forEach((item, stats) -> this.fishStatsMap.put(item, new FishStats(stats.largestSize(), stats.heaviestWeight(), stats.totalCaught(), stats.largestFishStack().m_41777_())));
    }

    @Override
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("times_fished", timesFished);

        ListTag listTag = new ListTag();
        fishStatsMap.forEach((item, stats) -> {
            CompoundTag fishStatTag = new CompoundTag();
            // Fish are keyed by registry name string, so a record can only be read back while that
            // id resolves in the registry.
            fishStatTag.m_128359_("fish_item", ForgeRegistries.ITEMS.getKey(item).toString());
            fishStatTag.m_128405_("largest_size", stats.largestSize());
            fishStatTag.m_128405_("heaviest_weight", stats.heaviestWeight());
            fishStatTag.m_128405_("total_caught", stats.totalCaught());
            fishStatTag.m_128365_("largest_fish_stack", stats.largestFishStack().m_41739_(new CompoundTag()));
            listTag.add(fishStatTag);
        });

        nbt.m_128365_("player_fish_stats", listTag);
    }

    @Override
    public void loadNBTData(CompoundTag nbt) {
        // A missing key reads as 0.
        this.timesFished = nbt.m_128451_("times_fished");
        // 9 and 10 are the NBT type ids for list and compound. Without a stored list, only the
        // counter is loaded. The map is not cleared first, so existing entries stay unless
        // overwritten. Entries for which the registry returns null are skipped.
        if (nbt.m_128425_("player_fish_stats", 9)) {
            ListTag listTag = nbt.m_128437_("player_fish_stats", 10);

            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag fishStatTag = listTag.m_128728_(i);
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(fishStatTag.m_128461_("fish_item")));

                if (item != null) {
                    int largestSize = fishStatTag.m_128451_("largest_size");
                    int heaviestWeight = fishStatTag.m_128451_("heaviest_weight");
                    int totalCaught = fishStatTag.m_128451_("total_caught");
                    ItemStack largestFishStack = ItemStack.m_41712_(fishStatTag.m_128469_("largest_fish_stack"));

                    fishStatsMap.put(item, new FishStats(largestSize, heaviestWeight, totalCaught, largestFishStack));
                }
            }
        }
    }
}
