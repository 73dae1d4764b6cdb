package net.fentevan.fishing_plus.villager;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.item.ModItems;

@Mod.EventBusSubscriber(modid = "fishing_plus")
public class VillagerTradesHandler {

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
            // Allow the admin to enable or disable the fish crate custom trade
            if (!ModConfig.COMMON.ENABLE_CUSTOM_TRADE.get()) {
                // The admin disabled the custom trade → do nothing
                return;
            }

            // Only this profession gets the crate listing.
            if (event.getType() == VillagerProfession.f_35591_) {
                Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

                // Add the fish crate trade to the trade level 3 listings
                trades.get(3).add(new FishCrateForEmeraldsTrade());
            }
    }

    // Replace loaded fish crate trades with FishCrateOffer when a villager joins the level
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // Allow the admin to enable or disable this custom trade functionality
        if (!ModConfig.COMMON.ENABLE_CUSTOM_TRADE.get() || event.getLevel().m_5776_()) {
            return;
        }
        // Check if the entity is a villager
        if (event.getEntity() instanceof Villager villager) {
            // Any offer here that is not a FishCrateOffer lacks the weight-based pricing below.
            MerchantOffers offers = villager.m_6616_();
            for (int i = 0; i < offers.size(); i++) {
                MerchantOffer offer = offers.get(i);
                // If this offer takes a fish crate and gives the "?" placeholder marked with CustomModelData 1,
                // then we know it's a fish crate emerald trade
                if (offer.m_45358_().m_150930_(ModItems.FISH_CRATE.get()) && offer.m_45368_().m_150930_(Items.f_42516_)
                        && offer.m_45368_().m_41782_()
                        && offer.m_45368_().m_41783_().m_128451_("CustomModelData") == 1
                        && !(offer instanceof FishCrateOffer)) {
                    // Replace the offer with our custom FishCrateOffer using the same parameters.
                    CompoundTag offerData = offer.m_45384_();
                    // The instanceof test above skips offers already converted, so a villager
                    // joining again keeps its existing FishCrateOffer.
                    FishCrateOffer newOffer = new FishCrateOffer(offerData);
                    // Replacing in place keeps the list size and offer order, so the loop index
                    // stays valid.
                    offers.set(i, newOffer);
                }
            }
        }
    }

    // Custom trade offering emeralds for Fish Crates
    static class FishCrateForEmeraldsTrade implements VillagerTrades.ItemListing {

        public MerchantOffer m_213663_(Entity trader, RandomSource rand) {
            // The shown "2 - 54 Emeralds" text is fixed; keep it in step with MIN_PRICE and
            // MAX_PRICE.
            ItemStack resultStack = new ItemStack(Items.f_42516_);  // Placeholder shown as the trade result
            // To show the range of emeralds in the result slot
            resultStack.m_41714_(Component.m_237113_("2 - 54 Emeralds")
                    .m_130940_(ChatFormatting.GRAY));
            // Add CustomModelData to distinguish this placeholder from other items of the same type
            CompoundTag tag = resultStack.m_41784_();
            tag.m_128405_("CustomModelData", 1); // used in onEntityJoinWorld to identify this trade

            // Player gives a Fish Crate; 12 max uses, 5 xp, 0.05F price multiplier
            return new FishCrateOffer(new ItemStack(ModItems.FISH_CRATE.get()), resultStack, 12, 5, 0.05F);
        }
    }

    // Custom offer class for flexible pricing
    static class FishCrateOffer extends MerchantOffer {
        private static final int MIN_CRATE_WEIGHT = 80;  // in grams
        private static final int MAX_CRATE_WEIGHT = 12000000;  // in grams
        private static final int MIN_PRICE = 2;   // Minimum emeralds to receive
        private static final int MAX_PRICE = 54;  // Maximum emeralds to receive
        private ItemStack lastSeenInput = ItemStack.f_41583_;

        public FishCrateOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
            super(costA, result, maxUses, xp, priceMultiplier);
        }

        public FishCrateOffer(CompoundTag tag) {
            super(tag);
        }

        @Override
        public boolean m_45355_(ItemStack playerOffer, ItemStack villagerOffer) {
            // Store the player's offer for later use in m_45370_()
            this.lastSeenInput = playerOffer.m_41777_();
            // The input is recorded before delegating, so it is stored even when the base check
            // rejects the offer.
            return super.m_45355_(playerOffer, villagerOffer);
        }

        /**
         * The price comes from whatever stack m_45355_ last recorded, so m_45355_ must run before
         * this for the current input.
         */
        @Override
        public ItemStack m_45370_() {
            // Retrieve the player's input stored during m_45355_()
            ItemStack usedFishCrate = this.lastSeenInput;
            // Until m_45355_ has run, lastSeenInput is still its initial value, which fails this
            // test and falls through to the base result.
            if (usedFishCrate.m_150930_(ModItems.FISH_CRATE.get())) {
                CompoundTag crateTag = usedFishCrate.m_41783_();
                // Crates without a "fishWeight" entry get the base result instead of a
                // weight-based count.
                if (crateTag != null && crateTag.m_128441_("fishWeight")) {
                    int keptWeight = crateTag.m_128451_("fishWeight");
                    // Multi-tiered scaling from 2 emeralds (min) to 54 emeralds (max)
                    // Tier 1: 80g → 30,000g maps to 2 → 30 emeralds
                    // Tier 2: 30,000g → 300,000g maps to 30 → 40 emeralds
                    // Tier 3: 300,000g → 12,000,000g maps to 40 → 54 emeralds
                    int tierThreshold1 = 30000;
                    // Thresholds must stay ascending and strictly between MIN_CRATE_WEIGHT and
                    // MAX_CRATE_WEIGHT. Equal values would zero a divisor below.
                    int tierThreshold2 = 300000;
                    int multipliedEmeralds;
                    // Worked values: 15,040g gives 0.5 of tier 1, so 2 + 0.5 * 28 = 16 emeralds;
                    // 165,000g gives 35 and 6,150,000g gives 47.
                    if (keptWeight <= tierThreshold1) {
                        // Linear mapping: from MIN_CRATE_WEIGHT (80g) → MIN_PRICE (2 emeralds)
                        // to reaching MAX price of this Tier at tierThreshold1 (30,000g → 30 emeralds)
                        double tierPercentage = (keptWeight - MIN_CRATE_WEIGHT) / (double)(tierThreshold1 - MIN_CRATE_WEIGHT);
                        multipliedEmeralds = (int) Math.round(MIN_PRICE + tierPercentage * (30 - MIN_PRICE));
                    } else if (keptWeight <= tierThreshold2) {
                        // Linear mapping: to reaching MAX price of this Tier at tierThreshold2 (300,000g → 40 emeralds)
                        double tierPercentage = (keptWeight - tierThreshold1) / (double)(tierThreshold2 - tierThreshold1);
                        multipliedEmeralds = (int) Math.round(30 + tierPercentage * (40 - 30));
                    } else {
                        // Linear mapping: to reaching MAX price at MAX_CRATE_WEIGHT (12,000,000g → 54 emeralds)
                        double tierPercentage = (keptWeight - tierThreshold2) / (double)(MAX_CRATE_WEIGHT - tierThreshold2);
                        multipliedEmeralds = (int) Math.round(40 + tierPercentage * (MAX_PRICE - 40));
                    }
                    // Weights below 80g give a negative percentage and weights above 12,000,000g
                    // push past 54, so this clamp sets the bounds. For example, 0g rounds to 2 and
                    // 24,000,000g is capped at 54. The check below therefore always sees at least
                    // 2.
                    int emeraldCount = Math.max(MIN_PRICE, Math.min(multipliedEmeralds, MAX_PRICE)); // Clamp the result between 2 and 54 emeralds
                    if (emeraldCount > 0) {
                        // Return an emerald item with count equal to the calculated emerald count
                        return new ItemStack(Items.f_42616_, emeraldCount);
                    }
                }
            }
            // Fallback to the base implementation if needed
            return super.m_45370_();
        }
    }
}
