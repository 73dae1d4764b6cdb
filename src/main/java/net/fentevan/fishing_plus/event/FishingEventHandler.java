/*
 * Replaces vanilla fish catching with a minigame. The fished event is cancelled, fish in the drops
 * get size, weight and rarity tags, and a packet tells the client to open the minigame for the
 * first drop. startMinigame stores the hook and the tagged loot in two static maps keyed by player
 * UUID. The getters return those entries until the matching clear method removes them. Both maps
 * are concurrent, and if the same player starts again before clearing, the new entry overwrites
 * the old one.
 */
package net.fentevan.fishing_plus.event;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.capability.PlayerFishStatsProvider;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.fish.FishStats;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.OpenFishingMinigameS2CPacket;

public class FishingEventHandler {

    private static final Map<UUID, FishingHook> activeFishingHooks = new ConcurrentHashMap<>();
    /**
     * Holds the very list passed to startMinigame, not a copy, so its stacks are the ones the
     * tagging loop worked on.
     */
    private static final Map<UUID, List<ItemStack>> determinedLoots = new ConcurrentHashMap<>();

    public static void startMinigame(ServerPlayer serverPlayer, FishingHook hook, List<ItemStack> possibleLoot) {
        // Empty loot leaves both maps unchanged and sends no packet, although onVanillaFishCaught
        // has already cancelled the vanilla event by this point.
        if (possibleLoot.isEmpty()) {
            return;
        }

        activeFishingHooks.put(serverPlayer.m_20148_(), hook);

        for (ItemStack stack : possibleLoot) {
            if (FishData.isFish(stack.m_41720_())) {
                // generateFishProperties may return null, in which case that stack gets no tags at
                // all.
                FishData.FishProperties props = FishData.generateFishProperties(stack.m_41720_(), serverPlayer);
                if (props != null) {
                    CompoundTag tag = stack.m_41784_();
                    tag.m_128405_("FishSize", props.getSize());
                    tag.m_128405_("FishWeight", props.getWeight());
                    // Rarity is stored as the enum constant's name, and the FishingPlus flag is
                    // what FishBagEvents checks before a bag will accept the fish.
                    tag.m_128359_("FishRarity", props.calculateRarity().name());
                    tag.m_128379_("FishingPlus", true);

                    // Quality is written only when the quality_food mod is loaded, as a nested
                    // compound under its own key.
                    if (ModList.get().isLoaded("quality_food")) {
                        FishData.FishGroup group = FishData.getFishGroup(stack.m_41720_());
                        // Each percentile is where the value sits in its group's min-to-max range.
                        // For a size range of 10 to 50 and a size of 40, that is 30 / 40 = 0.75. A
                        // weight of 300 in a range of 100 to 500 gives 0.5, so the average of
                        // 0.625 yields quality level 1.
                        float sizePercentile = (float) (props.getSize() - group.getMinSize()) / (group.getMaxSize() - group.getMinSize());
                        float weightPercentile = (float) (props.getWeight() - group.getMinWeight()) / (group.getMaxWeight() - group.getMinWeight());
                        float averagePercentile = (sizePercentile + weightPercentile) / 2.0f;
                        int qualityLevel = getQualityLevelInt(averagePercentile);
                        // Level 0 writes no quality tag at all.
                        if (qualityLevel > 0) {
                            CompoundTag qualityTag = new CompoundTag();
                            qualityTag.m_128405_("quality", qualityLevel);
                            tag.m_128365_("quality_food", qualityTag);
                        }
                    }
                }
            }
        }
        determinedLoots.put(serverPlayer.m_20148_(), possibleLoot);

        // The first loot item is shown in the minigame
        Item caughtFishItem = null;
        // If the first loot item is not a fish, the packet carries this cod location, with isFish
        // false and size and weight of 0.
        ResourceLocation fishResourceLocation = new ResourceLocation("minecraft", "cod"); // Default
        boolean isFish = false;
        int size = 0;
        int weight = 0;

        // Only the first stack is described to the client; any further loot is kept in
        // determinedLoots alone.
        ItemStack displayStack = possibleLoot.get(0); // Assume the first item is for display
        if (FishData.isFish(displayStack.m_41720_())) {
            isFish = true;
            caughtFishItem = displayStack.m_41720_();
            fishResourceLocation = ForgeRegistries.ITEMS.getKey(caughtFishItem);
            // Reads back the size and weight the loop above just wrote; a missing tag leaves both
            // at 0.
            CompoundTag tag = displayStack.m_41783_();
            if (tag != null) {
                size = tag.m_128451_("FishSize");
                weight = tag.m_128451_("FishWeight");
            }
        }

        // Bestimme zufällige Schwierigkeit (1-3)
        int difficulty = 1 + serverPlayer.m_217043_().m_188503_(3);

        // Fangstatistiken abrufen
        AtomicInteger totalCaught = new AtomicInteger(0);
        AtomicInteger recordSize = new AtomicInteger(0);
        AtomicInteger recordWeight = new AtomicInteger(0);
        
        if (isFish && caughtFishItem != null) {
            final Item finalCaughtFishItem = caughtFishItem;
            // The AtomicInteger holders let this lambda pass values out; with no capability, or no
            // entry for this fish, the packet gets zeros.
            serverPlayer.getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).ifPresent(stats -> {
                FishStats fishStats = stats.getFishStats().get(finalCaughtFishItem);
                if (fishStats != null) {
                    totalCaught.set(fishStats.totalCaught());
                    recordSize.set(fishStats.largestSize());
                    recordWeight.set(fishStats.heaviestWeight());
                }
            });
        }
        
        // Send packet to open minigame
        ModMessages.sendToPlayer(new OpenFishingMinigameS2CPacket(difficulty, fishResourceLocation, isFish, size, weight,
                                                                 totalCaught.get(), recordSize.get(), recordWeight.get()), serverPlayer);
    }

    /**
     * Maps an average percentile to a level: 0.9 gives 3, 0.7 gives 2, 0.55 gives 1, and anything
     * below 0.5 gives 0.
     */
    private static int getQualityLevelInt(float quality) {
        if (quality >= 0.85f) return 3;
        if (quality >= 0.65f) return 2;
        if (quality >= 0.5f) return 1;
        return 0;
    }
    /**
     * Highest priority lets this run before lower-priority listeners; it does nothing when the
     * minigame is turned off in config or an earlier handler already cancelled the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onVanillaFishCaught(ItemFishedEvent event) {
        if (!ModConfig.COMMON.ENABLE_MINIGAME.get() || event.isCanceled()) {
            return;
        }
        // Only server players get the minigame; for any other entity, the event is left as it is.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            event.setCanceled(true); // Cancel the vanilla event

            List<ItemStack> loot = event.getDrops();
            startMinigame(serverPlayer, event.getHookEntity(), loot);
        }
    }

    /**
     * A hand whose m_41619_ is true is skipped. Otherwise a stack qualifies if the lower-cased
     * string of m_41611_ contains "fishing rod", it is in the forge:tools/fishing_rods tag, or it
     * is a FishingRodItem. The main hand wins over the off hand, and f_41583_ is returned when
     * neither hand qualifies.
     */
    private static ItemStack getRodInHand(Player player) {
        final TagKey<Item> FISHING_RODS_TAG = ItemTags.create(new ResourceLocation("forge", "tools/fishing_rods"));
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        if (!main.m_41619_() && (main.m_41611_().getString().toLowerCase().contains("fishing rod") || main.m_204117_(FISHING_RODS_TAG) || main.m_41720_() instanceof FishingRodItem)) {
            return main;
        } else if (!off.m_41619_() && (off.m_41611_().getString().toLowerCase().contains("fishing rod") || off.m_204117_(FISHING_RODS_TAG) || off.m_41720_() instanceof FishingRodItem)) {
            return off;
        }
        return ItemStack.f_41583_;
    }

    /**
     * Returns null before any minigame has started for the player and after clearActiveFishingHook
     * has run.
     */
    public static FishingHook getActiveFishingHook(Player player) {
        return activeFishingHooks.get(player.m_20148_());
    }

    public static void clearActiveFishingHook(Player player) {
        activeFishingHooks.remove(player.m_20148_());
    }

    /**
     * Like the hook getter, this returns null before any catch and after clearDeterminedLoot has
     * run.
     */
    public static List<ItemStack> getDeterminedLoot(Player player) {
        return determinedLoots.get(player.m_20148_());
    }

    public static void clearDeterminedLoot(Player player) {
        determinedLoots.remove(player.m_20148_());
    }
}
