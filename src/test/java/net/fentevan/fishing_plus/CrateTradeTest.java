/*
 * Covers the fish crate. An empty crate and eight weighted fish craft a crate whose fishWeight is
 * their sum, and the crate's tooltip formats that weight. A fisherman of level three or more buys
 * the crate for emeralds by weight. Fish keep their weight under "FishWeight" and the crate under
 * "fishWeight", so the two keys differ in case.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.trading.MerchantOffer;

class CrateTradeTest extends ModTest {
    private static ItemStack fish(int weight) {
        ItemStack cod = new ItemStack(Items.f_42526_);
        cod.m_41784_().m_128405_("FishWeight", weight);
        return cod;
    }

    private static ItemStack crate(int fishWeight) {
        ItemStack crate = new ItemStack(ModItems.FISH_CRATE.get());
        crate.m_41784_().m_128405_("fishWeight", fishWeight);
        return crate;
    }

    private String weightLine(ItemStack crate) {
        return crate.m_41651_(player, TooltipFlag.f_256752_).get(1).getString();
    }

    private TransientCraftingContainer grid(boolean withCrate, int fishCount) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        if (withCrate) grid.m_6836_(4, new ItemStack(ModItems.FISH_CRATE_EMPTY.get()));
        // The crate sits in centre slot 4 and fish fill the other slots in order, skipping 4. slot
        // advances on every pass, while i advances only when a fish is placed. Weights run 1000,
        // 2000 and so on, so eight fish sum to 36000.
        for (int i = 0, slot = 0; i < fishCount; slot++) if (slot != 4) grid.m_6836_(slot, fish(1000 * ++i));
        return grid;
    }

    @Test
    void aCrateAndEightFishCraftACrateHoldingTheirWeight() {
        ItemStack crate = RecipeManager.craft(player, grid(true, 8));
        assertEquals(ModItems.FISH_CRATE.get(), crate.m_41720_());
        assertEquals(36000, crate.m_41783_().m_128451_("fishWeight"));
        assertEquals("Weight: 36.0 kg", weightLine(crate));
        // Below 1000 g the weight stays in grams, while 2,000,000 g shows in tonnes as 2.00 t.
        assertEquals("Weight: 900 g", weightLine(crate(900)));
        assertEquals("Weight: 2.00 t", weightLine(crate(2_000_000)));
    }

    @Test
    void sevenFishOrNoCrateMatchNothing() {
        // Seven fish, or eight without the crate, match no recipe and craft an empty stack.
        assertTrue(RecipeManager.craft(player, grid(true, 7)).m_41619_());
        assertTrue(RecipeManager.craft(player, grid(false, 8)).m_41619_());
    }

    private MerchantOffer crateOffer(Villager villager) {
        return villager.m_6616_().stream().filter(o -> o.m_45358_().m_150930_(ModItems.FISH_CRATE.get())).findFirst().orElseThrow();
    }

    private int emeraldsFor(MerchantOffer offer, ItemStack crate) {
        // The crate alone, with an empty second cost, must satisfy the offer. The method returns
        // the number of emeralds paid, or -1 when the result is not emeralds.
        assertTrue(offer.m_45355_(crate, ItemStack.f_41583_));
        ItemStack paid = offer.m_45370_();
        return paid.m_150930_(Items.f_42616_) ? paid.m_41613_() : -1;
    }

    @Test
    void theFishermanBuysCratesAtLevelThreeByWeightInThreeTiersFromTwoToFiftyFour() {
        VillagerTrades.buildTrades();
        // Trades are rebuilt from the config first. A level-2 fisherman has no offers at all.
        assertEquals(0, new Villager(mc.serverLevel, VillagerProfession.f_35591_, 2).m_6616_().size());
        MerchantOffer offer = crateOffer(new Villager(mc.serverLevel, VillagerProfession.f_35591_, 3));
        assertEquals(Items.f_42516_, offer.m_45368_().m_41720_());

        // These fixed points pin the payout: 10 g pays 2, 15040 g pays 16, 165000 g pays 35,
        // 6,150,000 g pays 47 and 40,000,000 g pays 54.
        assertEquals(2, emeraldsFor(offer, crate(10)));
        assertEquals(16, emeraldsFor(offer, crate(15040)));
        assertEquals(35, emeraldsFor(offer, crate(165000)));
        assertEquals(47, emeraldsFor(offer, crate(6_150_000)));
        assertEquals(54, emeraldsFor(offer, crate(40_000_000)));
        assertEquals(-1, emeraldsFor(offer, new ItemStack(ModItems.FISH_CRATE.get())), "a crate without weight gets the placeholder");
    }

    @Test
    void withTheCustomTradeOffTheFishermanHasNoCrateOffer() {
        // Restored in finally so that a failing build cannot leave the trade switched off.
        ModConfig.COMMON.ENABLE_CUSTOM_TRADE.set(false);
        try {
            VillagerTrades.buildTrades();
        } finally {
            ModConfig.COMMON.ENABLE_CUSTOM_TRADE.set(true);
        }
        assertEquals(List.of(), new Villager(mc.serverLevel, VillagerProfession.f_35591_, 5).m_6616_());
        // Rebuilt after the check so that later tests see the crate offer again.
        VillagerTrades.buildTrades();
    }

    @Test
    void aSavedCrateOfferComesBackAsTheCrateOfferWhenItsVillagerJoins() {
        VillagerTrades.buildTrades();
        Villager villager = new Villager(mc.serverLevel, VillagerProfession.f_35591_, 3);
        villager.m_6616_();
        CompoundTag saved = villager.m_20240_(new CompoundTag());

        Villager loaded = new Villager(mc.serverLevel, VillagerProfession.f_35591_, 3);
        loaded.m_20258_(saved);
        mc.serverLevel.m_7967_(loaded);
        // A villager restored from a tag and added to the level must still offer the crate. 30000
        // g pays 30 emeralds.
        assertEquals(30, emeraldsFor(crateOffer(loaded), crate(30000)));
    }
}
