/*
 * Checks the fish book in a world ModTest starts fresh for each test: land records one catch per
 * call, openBook uses the book item and returns the screen it opened, and the pages, their text
 * and the catch_all_fish criterion are read after that. Catches have to come before openBook,
 * because every check reads what the book shows or fires once it is open.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fentevan.fishing_plus.capability.PlayerFishStatsProvider;
import net.fentevan.fishing_plus.client.gui.FishBookScreen;
import net.fentevan.fishing_plus.fish.FishStats;
import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.FishingSuccessC2SPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

class FishBookTest extends ModTest {
    private static final ResourceLocation CATCH_ALL = new ResourceLocation("fishing_plus", "catch_all_fish");
    /**
     * Click point for the next-page button. (427 - 192) / 2 = 117 with integer division, and
     * adding 118 gives 235. (240 - 192) / 2 = 24, and adding 161 gives 185. 427 × 240 is the size
     * m_91152_ gives every screen.
     */
    private static final int NEXT_X = (427 - 192) / 2 + 116 + 2;
    private static final int NEXT_Y = (240 - 192) / 2 + 159 + 2;

    @BeforeAll
    static void anotherModAddsARawFish() {
        StandInLoader.load();
        ResourceLocation trout = new ResourceLocation("othermod", "raw_trout");
        // The registry outlives a test class, so the guard keeps a repeated run from registering
        // the id twice. The trout gives the book a raw fish outside the minecraft namespace.
        if (!ForgeRegistries.ITEMS.containsKey(trout)) ForgeRegistries.ITEMS.register(trout, new Item(new Item.Properties()));
    }

    private void land(Item fish) {
        // Skips playMinigame and sends the success packet directly, so each call adds one catch of
        // that fish.
        reelIn(new ItemStack(fish));
        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
    }

    private FishBookScreen openBook() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FISH_BOOK.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        return assertInstanceOf(FishBookScreen.class, mc.f_91080_);
    }

    @Test
    void onePagePerRawFishSortedByIdWithTheRecordsOrNotCaughtYet() {
        land(Items.f_42526_);
        FishStats record = player.getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS)
                .orElseThrow(IllegalStateException::new).getFishStats().get(Items.f_42526_);
        int weight = record.heaviestWeight();
        FishBookScreen book = openBook();
        // Four minecraft fish and then the trout, since minecraft ids sort before othermod.
        assertEquals(List.of(Items.f_42526_, Items.f_42529_, Items.f_42527_, Items.f_42528_,
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("othermod", "raw_trout"))), book.m_6262_().fishPages);

        List<String> text = screenText();
        assertEquals("Cod", text.get(0), "the page drops \"Raw \" from the name");
        assertEquals("Largest: " + record.largestSize() + " cm", text.get(1));
        // Weights under 1000 print in grams as they are; larger ones print in kilograms with one
        // decimal. For example, 1500 gives "1.5 kg" and 999 gives "999 g".
        assertEquals("Heaviest: " + (weight >= 1000 ? String.format("%.1f kg", weight / 1000.0) : weight + " g"), text.get(2));
        assertEquals("Total caught: 1", text.get(3));

        mc.f_91080_.m_6375_(NEXT_X, NEXT_Y, 0);
        assertEquals(List.of("Pufferfish", "Not caught yet"), screenText().subList(0, 2));
        // From page two, three clicks reach the fifth and last page, and the other three must
        // leave it there.
        for (int i = 0; i < 6; i++) mc.f_91080_.m_6375_(NEXT_X, NEXT_Y, 0);
        // The trout has no translated name, so its page shows the translation key.
        assertEquals("item.othermod.raw_trout", screenText().get(0), "the next-page button stops at the last page");
    }

    @Test
    void catchAllFishFiresWhenTheBookOpensAfterEveryRawFishWasCaught() {
        // Only the four minecraft fish are landed. The trout is never caught, yet the criterion
        // still fires.
        for (Item fish : List.of(Items.f_42526_, Items.f_42527_, Items.f_42529_)) land(fish);
        openBook();
        assertFalse(player.triggeredCriteria.contains(CATCH_ALL));
        land(Items.f_42528_);
        openBook();
        assertTrue(player.triggeredCriteria.contains(CATCH_ALL));
    }
}
