/*
 * On server use, the book reads the player's fish-stats capability and triggers the catch-all
 * advancement when hasCaughtAllFish reports true. It then opens the fish book menu with an extra
 * buffer. That buffer lists every registered item that is in ModTags.FISHES, ModTags.RAW_FISHES or
 * ItemTags.f_13156_ and whose registry path lacks "cooked", sorted by full registry id. Each entry
 * is followed by the player's recorded size, weight, catch count and largest stack, or by zeros
 * and ItemStack.f_41583_ when there is no record. Whatever reads the buffer must take the same
 * fields in the same order.
 */
package net.fentevan.fishing_plus.item.custom;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.advancements.ModAdvancements;
import net.fentevan.fishing_plus.capability.PlayerFishStatsProvider;
import net.fentevan.fishing_plus.client.FishBookMenuProvider;
import net.fentevan.fishing_plus.fish.FishStats;
import net.fentevan.fishing_plus.tags.ModTags;

public class FishBook extends Item {
    public FishBook(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // On the client nothing is sent; only the server instance builds the page data and opens
        // the screen.
        if (pPlayer instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).ifPresent(stats -> {
                // Checked on every use, so the trigger fires when the book is opened rather than
                // at the moment of a catch.
                if (stats.hasCaughtAllFish()) {
                    ModAdvancements.CATCH_ALL_FISH.trigger(serverPlayer);
                }
                // Öffne das Menü für alle Fische
                NetworkHooks.openScreen(serverPlayer, new FishBookMenuProvider(), buf -> {
                    Map<Item, FishStats> playerStats = stats.getFishStats();

                    // Filtere alle Fische (roh und nicht gekocht) von der ganzen Itemliste raus
                    List<Item> pages = ForgeRegistries.ITEMS.getValues().stream()
                            .filter(item -> (item.m_7968_().m_204117_(ModTags.FISHES) ||
                                    item.m_7968_().m_204117_(ItemTags.f_13156_) ||
                                    item.m_7968_().m_204117_(ModTags.RAW_FISHES)) &&
                                            !ForgeRegistries.ITEMS.getKey(item).m_135815_().contains("cooked"))
                            .collect(Collectors.toList());

                    // Sorting by full id (namespace:path) gives the same page order on every open;
                    // e.g. minecraft:cod comes before minecraft:salmon.
                    pages.sort(Comparator.comparing(item -> ForgeRegistries.ITEMS.getKey(item).toString()));


                    // The count goes first so the reader knows how many entries follow.
                    buf.writeInt(pages.size()); // Anzahl der Fische senden

                    for (Item fishItem : pages) {
                        // Stats are keyed by Item, so a fish with no entry has no recorded catch.
                        FishStats fishStat  = playerStats.get(fishItem);

                        buf.m_130085_(ForgeRegistries.ITEMS.getKey(fishItem));

                        if (fishStat  != null) {
                            buf.writeInt(fishStat.largestSize());
                            buf.writeInt(fishStat.heaviestWeight());
                            buf.writeInt(fishStat.totalCaught());
                            buf.m_130055_(fishStat.largestFishStack());
                        } else {
                            // Zeros plus a placeholder stack keep every entry the same shape, so
                            // the reader's field order never shifts.
                            buf.writeInt(0);
                            buf.writeInt(0);
                            buf.writeInt(0);
                            buf.m_130055_(ItemStack.f_41583_);
                        }
                    }
                });
            });
        }

        return InteractionResultHolder.m_19092_(pPlayer.m_21120_(pUsedHand), pLevel.m_5776_());
    }
}
