/*
 * Checks behaviour that depends on other mods. Quality Food counts as loaded while the system
 * property standin.mods holds "quality_food", and Tide's rod and hook classes are registered and
 * cast directly. The tests cover blocking non-fish food, the quality a catch earns from its size
 * and weight, which tags survive the furnace, and reeling a Tide hook into the minigame.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.li64.tide.registries.entities.misc.fishing.TideFishingHook;
import com.li64.tide.registries.items.TideFishingRodItem;

import net.fentevan.fishing_plus.client.gui.FishingMinigameScreen;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.event.FishingEventHandler;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.FishingSuccessC2SPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

class CompatTest extends ModTest {
    /**
     * Runs after every test, so a test that fails midway still leaves Quality Food unloaded and
     * the non-fish block off for the next one.
     */
    @AfterEach
    void unloadQualityFood() {
        System.clearProperty("standin.mods");
        ModConfig.COMMON.DISABLE_QUALITY_FOOD_FOR_NON_FISH.set(false);
    }

    /**
     * Hands over two of the food, uses one and returns what is left in the main hand. A result of
     * 1 means it was eaten; 2 means the use was cancelled.
     */
    private int eat(Item food) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(food, 2));
        player.useItem(InteractionHand.MAIN_HAND);
        return player.m_21205_().m_41613_();
    }

    @Test
    void qualityFoodForNonFishIsBlockedOnlyWhenLoadedAndConfigured() {
        ModConfig.COMMON.DISABLE_QUALITY_FOOD_FOR_NON_FISH.set(true);
        // The config alone blocks nothing while Quality Food is absent.
        assertEquals(1, eat(Items.f_42410_), "without Quality Food the apple is eaten");
        System.setProperty("standin.mods", "quality_food");
        assertEquals(2, eat(Items.f_42410_), "the apple's use is cancelled");
        assertEquals(1, eat(Items.f_42526_), "fish are still eaten");
        ModConfig.COMMON.DISABLE_QUALITY_FOOD_FOR_NON_FISH.set(false);
        assertEquals(1, eat(Items.f_42410_));
    }

    @Test
    void withQualityFoodACaughtFishGetsTheQualityItsPercentileEarns() {
        System.setProperty("standin.mods", "quality_food");
        FishData.FishGroup group = FishData.FishGroup.MEDIUM_FISH;
        boolean sawQuality = false;
        for (int i = 0; i < 40; i++) {
            reelIn(new ItemStack(Items.f_42526_));
            CompoundTag tag = FishingEventHandler.getDeterminedLoot(player).get(0).m_41783_();
            // The expected quality is recomputed from the medium group's bounds: size and weight
            // are each scaled to 0..1 and then averaged. For example, 0.9 and 0.5 give 0.7, which
            // clears 0.65 but not 0.85, so the quality is 2. Below 0.5 there must be no quality
            // compound at all.
            float size = (float) (tag.m_128451_("FishSize") - group.getMinSize()) / (group.getMaxSize() - group.getMinSize());
            float weight = (float) (tag.m_128451_("FishWeight") - group.getMinWeight()) / (group.getMaxWeight() - group.getMinWeight());
            float percentile = (size + weight) / 2.0f;
            int expected = percentile >= 0.85f ? 3 : percentile >= 0.65f ? 2 : percentile >= 0.5f ? 1 : 0;
            assertEquals(expected, tag.m_128469_("quality_food").m_128451_("quality"), "percentile " + percentile);
            assertEquals(expected > 0, tag.m_128441_("quality_food"));
            sawQuality |= expected > 0;
        }
        // At least one of the forty random catches must earn a quality, so the positive branch is
        // checked and not only the zero case.
        assertTrue(sawQuality);
    }

    private ItemStack smelt(ItemStack input) {
        // The furnace takes its input in slot 0, smelt() must report success, and the result is
        // read from slot 2.
        AbstractFurnaceBlockEntity furnace = new AbstractFurnaceBlockEntity(mc.serverLevel);
        furnace.m_6836_(0, input);
        assertTrue(furnace.smelt());
        return furnace.m_8020_(2);
    }

    @Test
    void theFurnaceKeepsTheFishingPlusTagAndTheDetailsOnlyWithQualityFood() {
        reelIn(new ItemStack(Items.f_42526_));
        ItemStack caught = FishingEventHandler.getDeterminedLoot(player).get(0);
        caught.m_41784_().m_128405_("FishWeight", 14000);
        CompoundTag quality = new CompoundTag();
        quality.m_128405_("quality", 2);
        caught.m_41783_().m_128365_("quality_food", quality);

        ItemStack cooked = smelt(caught.m_41777_());
        assertEquals(Items.f_42530_, cooked.m_41720_());
        assertTrue(cooked.m_41783_().m_128471_("FishingPlus"));
        // Without Quality Food, the cooked fish keeps only the FishingPlus flag and drops its size
        // and other details.
        assertFalse(cooked.m_41783_().m_128441_("FishSize"));

        System.setProperty("standin.mods", "quality_food");
        cooked = smelt(caught.m_41777_());
        assertEquals(caught.m_41783_().m_128451_("FishSize"), cooked.m_41783_().m_128451_("FishSize"));
        assertEquals(14000, cooked.m_41783_().m_128451_("FishWeight"));
        assertEquals(caught.m_41783_().m_128461_("FishRarity"), cooked.m_41783_().m_128461_("FishRarity"));
        assertEquals(2, cooked.m_41783_().m_128469_("quality_food").m_128451_("quality"));

        // A salmon that was never caught through this mod cooks to a stack with no tag.
        ItemStack plain = smelt(new ItemStack(Items.f_42527_));
        assertEquals(Items.f_42531_, plain.m_41720_());
        assertFalse(plain.m_41782_());
    }

    private TideFishingHook castTide() {
        ResourceLocation id = new ResourceLocation("tide", "stone_fishing_rod");
        // Registered once per run, then held in the main hand and cast with useItem. The hook is
        // fetched back from the rod.
        if (!ForgeRegistries.ITEMS.containsKey(id)) ForgeRegistries.ITEMS.register(id, new TideFishingRodItem(new Item.Properties().m_41503_(64)));
        TideFishingRodItem rod = (TideFishingRodItem) ForgeRegistries.ITEMS.getValue(id);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(rod));
        player.useItem(InteractionHand.MAIN_HAND);
        return rod.getHook(player);
    }

    @Test
    void reelingInATideHookWithAFishStartsTheMinigameWithTidesLoot() {
        TideFishingHook hook = castTide();
        hook.bite(TideFishingHook.CatchType.FISH, new ItemStack(Items.f_42527_));
        // A second use reels in. Tide's hook must be gone, the rod's Damage tag must be 1, and the
        // salmon is held out of the inventory until the minigame is won.
        player.useItem(InteractionHand.MAIN_HAND);

        assertTrue(hook.m_213877_(), "Tide's hook was killed");
        assertEquals(1, player.m_21205_().m_41783_().m_128451_("Damage"));
        assertInstanceOf(FishingMinigameScreen.class, mc.f_91080_);
        assertEquals(0, player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42527_)).count());

        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
        ItemStack landed = player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42527_)).findFirst().orElseThrow();
        assertTrue(landed.m_41783_().m_128471_("FishingPlus"));
    }

    @Test
    void aTideHookWithoutAFishIsLeftToTide() {
        TideFishingHook hook = castTide();
        hook.bite(TideFishingHook.CatchType.ITEM, new ItemStack(Items.f_42401_));
        // A catch of type ITEM is left to Tide: no minigame opens, and the string lands in slot 1.
        player.useItem(InteractionHand.MAIN_HAND);
        assertNull(mc.f_91080_);
        assertEquals(Items.f_42401_, player.m_150109_().f_35974_.get(1).m_41720_());
    }
}
