/*
 * Exercises a catch from bite to landing through the harness inherited from ModTest. reelIn hands
 * a stack to the hook, and FishingEventHandler holds it back as determined loot while the minigame
 * screen is open. A win, played out or sent directly as a FishingSuccessC2SPacket, lets the server
 * give the fish, experience, stats and the first-catch criterion. Config values a test changes are
 * put back in finally blocks, so the next test starts from the defaults.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fentevan.fishing_plus.capability.PlayerFishStats;
import net.fentevan.fishing_plus.capability.PlayerFishStatsProvider;
import net.fentevan.fishing_plus.client.gui.FishCaughtScreen;
import net.fentevan.fishing_plus.client.gui.FishingMinigameScreen;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.event.FishingEventHandler;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.FishingSuccessC2SPacket;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;

class CatchTest extends ModTest {
    /**
     * The only criterion a landed fish is expected to trigger. Tests compare against a one-element
     * list, so triggering it twice would fail them.
     */
    private static final ResourceLocation FIRST_FISH = new ResourceLocation("fishing_plus", "first_fish_caught");

    private PlayerFishStats stats() {
        // Fails with IllegalStateException when the capability is absent, rather than handing back
        // null.
        return player.getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).orElseThrow(IllegalStateException::new);
    }

    private List<String> sounds() {
        // Every sound the client has recorded so far, as id strings in play order, e.g.
        // "fishing_plus:fish_bite". An empty list means nothing has played in the test yet.
        return mc.m_91106_().played.stream().map(SoundInstance::m_7904_).map(Object::toString).toList();
    }

    /**
     * Counts slots, not items, from fromSlot to the end of the inventory, so a stack of three cod
     * counts as one.
     */
    private int codsIn(int fromSlot) {
        int cods = 0;
        for (int i = fromSlot; i < player.m_150109_().m_6643_(); i++) if (player.m_150109_().m_8020_(i).m_150930_(Items.f_42526_)) cods++;
        return cods;
    }

    @Test
    void caughtCodOpensTheMinigameWithItsSizeWeightAndRarity() {
        reelIn(new ItemStack(Items.f_42526_));

        assertInstanceOf(FishingMinigameScreen.class, mc.f_91080_);
        assertTrue(mc.f_91066_.f_92062_, "the minigame hides the HUD");
        assertEquals(List.of("fishing_plus:fish_bite"), sounds());
        assertEquals(0, codsIn(0), "the vanilla catch was cancelled");
        // The tags are read from the determined loot, because the catch stays out of the inventory
        // while the minigame runs.
        CompoundTag tag = FishingEventHandler.getDeterminedLoot(player).get(0).m_41783_();
        assertTrue(tag.m_128451_("FishSize") >= 40 && tag.m_128451_("FishSize") <= 120);
        assertTrue(tag.m_128451_("FishWeight") >= 500 && tag.m_128451_("FishWeight") <= 15000);
        assertTrue(List.of("COMMON", "UNCOMMON", "RARE", "EPIC").contains(tag.m_128461_("FishRarity")));
        assertTrue(tag.m_128471_("FishingPlus"));
        assertFalse(tag.m_128441_("quality_food"), "no quality without Quality Food");
    }

    @Test
    void withTheMinigameOffTheCatchStaysVanillaAndWithSoundsOffNothingPlays() {
        ModConfig.COMMON.ENABLE_MINIGAME.set(false);
        // Restored in finally so that a failing reel still leaves the minigame switched on for
        // later tests.
        try {
            reelIn(new ItemStack(Items.f_42526_));
        } finally {
            ModConfig.COMMON.ENABLE_MINIGAME.set(true);
        }
        assertNull(mc.f_91080_);
        assertEquals(1, codsIn(0));
        assertFalse(player.m_150109_().m_8020_(1).m_41782_(), "a vanilla cod has no FishingPlus tags");

        ModConfig.COMMON.ENABLE_SOUND_EFFECTS.set(false);
        try {
            reelIn(new ItemStack(Items.f_42526_));
        } finally {
            ModConfig.COMMON.ENABLE_SOUND_EFFECTS.set(true);
        }
        // With sounds off the minigame still opens. The empty list also covers the earlier vanilla
        // reel, which played no sound either.
        assertInstanceOf(FishingMinigameScreen.class, mc.f_91080_);
        assertEquals(List.of(), sounds());
    }

    @Test
    void winningTheMinigameLandsTheCodInTheBagCountsItAndShowsTheCaughtScreen() throws Exception {
        ItemStack bag = new ItemStack(ModItems.FISH_BAG.get());
        player.m_150109_().m_6836_(5, bag);
        reelIn(new ItemStack(Items.f_42526_));
        // The tag is captured before the game so its size and weight can be matched afterwards
        // against the screen, the stats and the bag.
        CompoundTag tag = FishingEventHandler.getDeterminedLoot(player).get(0).m_41783_().m_6426_();

        playMinigame(800);

        assertInstanceOf(FishCaughtScreen.class, mc.f_91080_);
        assertFalse(mc.f_91066_.f_92062_, "the HUD is back");
        assertTrue(sounds().contains("fishing_plus:fish_caught"));
        assertTrue(sounds().stream().anyMatch(s -> s.endsWith("_hit")));
        List<String> text = screenText();
        assertTrue(text.contains("Raw Cod"), text.toString());
        // The first cod of the test has no earlier record to beat, so its size is marked as a new
        // record.
        assertTrue(text.contains("Size: " + tag.m_128451_("FishSize") + "cm New record!"), text.toString());
        assertTrue(text.contains("Total caught: 1"), text.toString());

        assertTrue(mc.serverLevel.getEntities().stream().anyMatch(e -> e instanceof ExperienceOrb orb && orb.f_20770_ >= 1 && orb.f_20770_ <= 6));
        assertEquals(1, stats().getTimesFished());
        assertEquals(tag.m_128451_("FishSize"), stats().getFishStats().get(Items.f_42526_).largestSize());
        assertEquals(List.of(FIRST_FISH), player.triggeredCriteria);
        // With the bag in slot 5, the landed cod goes to the bag's first handler slot and keeps
        // its weight tag.
        ItemStack inBag = bag.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(IllegalStateException::new).getStackInSlot(0);
        assertEquals(tag.m_128451_("FishWeight"), inBag.m_41783_().m_128451_("FishWeight"));
        assertEquals(0, codsIn(0), "the cod went into the bag, not the inventory");

        // Key code 32 is GLFW's space key, which dismisses the caught screen.
        mc.keyPress(32);
        assertNull(mc.f_91080_, "SPACE closes the caught screen");
    }

    private void assertLostAndNothingGiven() {
        assertNull(mc.f_91080_);
        assertFalse(mc.f_91066_.f_92062_);
        assertEquals(0, codsIn(0));
        assertEquals(0, stats().getTimesFished());
    }

    @Test
    void escapeLosesAndTheServerGivesNothing() {
        reelIn(new ItemStack(Items.f_42526_));
        mc.keyPress(256);
        assertLostAndNothingGiven();
    }

    @Test
    void missingEveryCircleSinksTheFishAndLosesTheGame() {
        reelIn(new ItemStack(Items.f_42526_));
        // Forty-five presses with nothing to hit sink the fish. The screen only notices on its
        // next tick, so one extra tick is needed before the loss shows.
        for (int i = 0; i < 45; i++) mc.keyPress(32);
        assertInstanceOf(FishingMinigameScreen.class, mc.f_91080_, "the loss is seen on the next tick");
        mc.tick();
        assertLostAndNothingGiven();
    }

    @Test
    void circlesMissedForAFullTurnLeaveAndANewOneSpawns() throws InterruptedException {
        reelIn(new ItemStack(Items.f_42526_));
        for (int i = 0; i < 4; i++) mc.tick();
        // This is a real-time wait, so the test takes over five seconds. The 120 ticks that follow
        // are expected to carry the first circles through a full turn.
        Thread.sleep(5100); // past the first five seconds' fast spawning
        for (int i = 0; i < 120; i++) mc.tick();
        assertEquals(1, mc.render(0, 0).textures.stream().filter(t -> t.what().endsWith("/circle.png")).count());
    }

    @Test
    void aSpeciesNamedAfterAShorterOneGetsItsOwnGroup() {
        ResourceLocation id = new ResourceLocation("tide", "king_mackerel");
        if (!ForgeRegistries.ITEMS.containsKey(id)) ForgeRegistries.ITEMS.register(id, new Item(new Item.Properties()));
        // getFishGroup must give LARGE_FISH for king_mackerel, not the group of the shorter name
        // it contains.
        assertEquals(FishData.FishGroup.LARGE_FISH, FishData.getFishGroup(ForgeRegistries.ITEMS.getValue(id)));
    }

    @Test
    void successWithoutABagFillsTheInventoryThenDropsAndFiresTheFirstCatchOnce() {
        reelIn(new ItemStack(Items.f_42526_));
        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
        assertEquals(1, codsIn(0));
        assertTrue(player.f_36083_ == null && FishingEventHandler.getActiveFishingHook(player) == null, "the hook is gone");

        // Slots 1 to 35 are filled and slot 0 holds the first cod, so all 36 main slots are taken
        // and the salmon has to drop as an item entity.
        for (int i = 1; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42401_));
        reelIn(new ItemStack(Items.f_42527_));
        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
        assertTrue(mc.serverLevel.getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_42527_)),
                "a full inventory drops the salmon");
        assertEquals(2, stats().getTimesFished());
        // Two landings count as two times fished, but the first-catch criterion fires only once.
        assertEquals(List.of(FIRST_FISH), player.triggeredCriteria);

        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
        assertEquals(2, stats().getTimesFished(), "no hook, no second landing");
    }

    @Test
    void aCatchThatIsNotAFishLandsAtOnceWithoutTheMinigame() {
        reelIn(new ItemStack(Items.f_42401_));
        assertNull(mc.f_91080_);
        assertTrue(java.util.stream.IntStream.range(0, 36).anyMatch(i -> player.m_150109_().m_8020_(i).m_150930_(Items.f_42401_)),
                "the string is in the inventory");
    }

    @Test
    void caughtScreenMarksANewRecordOnlyAboveTheOldOneAndShowsKilograms() {
        ItemStack cod = new ItemStack(Items.f_42526_);
        // As the assertions read them, the arguments are size 60, weight 2500 g, 4 earlier
        // catches, and old records of 60 cm and 2000 g. A size equal to the record earns no mark,
        // 2500 g beats 2000 g and shows as 2.5 kg, and the total becomes 5.
        mc.m_91152_(new FishCaughtScreen(cod, 60, 2500, 4, 60, 2000));
        List<String> text = screenText();
        assertTrue(text.contains("Size: 60cm"), text.toString());
        assertTrue(text.contains("Weight: 2.5 kg New record!"), text.toString());
        assertTrue(text.contains("Total caught: 5"), text.toString());

        // 61 cm beats 60 cm. 1,500,000 g stays under the 2,000,000 g record and shows in tonnes
        // with two decimals, 1.50 t.
        mc.m_91152_(new FishCaughtScreen(cod, 61, 1_500_000, 0, 60, 2_000_000));
        text = screenText();
        assertTrue(text.contains("Size: 61cm New record!"), text.toString());
        assertTrue(text.contains("Weight: 1.50 t"), text.toString());
    }

    @Test
    void statsSurviveSaveAndLoadAndADeathRespawn() {
        reelIn(new ItemStack(Items.f_42526_));
        ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
        int size = stats().getFishStats().get(Items.f_42526_).largestSize();

        // The player is saved to a tag and loaded into a fresh player. The stats, including the
        // stack of the largest cod, must survive that round trip and then a respawn.
        CompoundTag saved = player.m_20240_(new CompoundTag());
        player = new net.minecraft.server.level.ServerPlayer(mc.serverLevel, "Angler");
        player.m_20258_(saved);
        assertEquals(1, stats().getTimesFished());
        assertEquals(size, stats().getFishStats().get(Items.f_42526_).largestSize());
        assertEquals(Items.f_42526_, stats().getFishStats().get(Items.f_42526_).largestFishStack().m_41720_());

        player = player.respawn();
        assertEquals(1, stats().getTimesFished());
        assertEquals(1, stats().getFishStats().get(Items.f_42526_).totalCaught());
    }

    @Test
    void tooltipShowsSizeAndWeightOfATaggedFishOnly() {
        ItemStack cod = new ItemStack(Items.f_42526_);
        assertEquals(List.of("Raw Cod"), cod.m_41651_(player, TooltipFlag.f_256752_).stream().map(c -> c.getString()).toList());
        cod.m_41784_().m_128405_("FishSize", 57);
        cod.m_41784_().m_128405_("FishWeight", 3250);
        // 3250 g is shown with one decimal as 3.3 kg, while the untagged cod above shows only its
        // name.
        assertEquals(List.of("Raw Cod", "Size: 57 cm", "Weight: 3.3 kg"),
                cod.m_41651_(player, TooltipFlag.f_256752_).stream().map(c -> c.getString()).toList());
    }
}
