/*
 * Drives the fish bag through its screen and packets. Using the bag opens FishBagScreen, clicks
 * land at pixel positions worked out from the panel's placement, and FishBagActionC2SPacket
 * applies upgrades or turns pages. The tests check what a shift-click moves in, how upgrades add
 * 54-slot pages up to nine, the tooltip's slot count, off-hand pickup of caught fish and the
 * crafting criterion. Contents are read through the bag stack's item handler capability.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fentevan.fishing_plus.client.gui.FishBagContainer;
import net.fentevan.fishing_plus.client.gui.FishBagScreen;
import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.item.custom.FishBagItem;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.FishBagActionC2SPacket;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

class FishBagTest extends ModTest {
    /**
     * Top-left corner of the 176x222 panel centred on the 427x240 screen: (427-176)/2 is 125 after
     * integer division, and (240-222)/2 is 9.
     */
    private static final int LEFT = (427 - 176) / 2;
    private static final int TOP = (240 - 222) / 2;
    /**
     * contents() reads this stack's handler, so a test that replaces the stack must also reassign
     * this field.
     */
    private ItemStack bag;

    @BeforeEach
    void giveBag() {
        bag = new ItemStack(ModItems.FISH_BAG.get());
        player.m_21008_(InteractionHand.MAIN_HAND, bag);
    }

    private FishBagScreen open() {
        player.useItem(InteractionHand.MAIN_HAND);
        return assertInstanceOf(FishBagScreen.class, mc.f_91080_);
    }

    private FishBagContainer clientMenu() {
        return ((FishBagScreen) mc.f_91080_).m_6262_();
    }

    private void shiftClick(int menuSlot) {
        Slot slot = clientMenu().m_38853_(menuSlot);
        AbstractContainerScreen.shiftDown = true;
        // Clicks 8 pixels in from the slot's corner with shift held. The flag is static, so it is
        // cleared right after to keep later clicks plain, and a tick runs before anything is
        // checked.
        mc.f_91080_.m_6375_(LEFT + slot.f_40220_ + 8, TOP + slot.f_40221_ + 8, 0);
        AbstractContainerScreen.shiftDown = false;
        mc.tick();
    }

    private void clickButton(int x, int y) {
        mc.f_91080_.m_6375_(x + 1, y + 1, 0);
        mc.tick();
    }

    private IItemHandler contents() {
        return bag.getCapability(ForgeCapabilities.ITEM_HANDLER).orElseThrow(IllegalStateException::new);
    }

    private ItemStack caughtCod() {
        ItemStack cod = new ItemStack(Items.f_42526_);
        // Only stacks flagged FishingPlus count as caught by this mod for the off-hand pickup.
        cod.m_41784_().m_128379_("FishingPlus", true);
        return cod;
    }

    @Test
    void opensOnPageOneWithFiftyFourFishSlotsAndShiftClicksOnlyFishIn() {
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42526_, 3));
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_42410_));
        player.m_150109_().m_6836_(11, new ItemStack(Items.f_42527_));
        player.m_150109_().m_6836_(12, new ItemStack(Items.f_42529_));
        open();
        assertTrue(screenText().contains("Page 1/1"), screenText().toString());
        // Menu slots 0 to 53 are the page's bag slots and menu slot 54 holds upgrades. Inventory
        // slot 9 therefore appears as menu slot 55, and slots 9 to 12 as 55 to 58.
        assertEquals(54, clientMenu().f_38839_.stream().filter(s -> s instanceof FishBagContainer.FishBagSlot && s.m_6659_()).count());

        shiftClick(55);
        shiftClick(56);
        shiftClick(57);
        shiftClick(58);
        assertEquals(3, contents().getStackInSlot(0).m_41613_());
        assertEquals(Items.f_42526_, clientMenu().m_38853_(0).m_7993_().m_41720_(), "the client sees the cod in the bag");
        assertTrue(player.m_150109_().m_8020_(9).m_41619_());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.f_42410_)), "the apple stays in the inventory");
        // Three fish stacks move into bag slots 0 to 2 and the apple is refused, so slot 3 stays
        // empty.
        assertTrue(contents().getStackInSlot(3).m_41619_());

        mc.keyPress(256);
        player.m_8119_();
        assertEquals("Slots: 3/54", bag.m_41651_(player, TooltipFlag.f_256752_).get(1).getString());
        // The fill bar is 13 pixels long. Three of 54 slots is about 0.72 of a pixel, which is
        // shown as 1.
        assertEquals(1, bag.m_41720_().m_142158_(bag), "the fill bar: 3 of 54 slots is 1 of 13 pixels");
        CompoundTag saved = bag.m_41739_(new CompoundTag());
        // Saved to a tag and rebuilt. The new stack goes back into both the field and the hand so
        // the reopened menu reads it.
        bag = ItemStack.m_41712_(saved);
        player.m_21008_(InteractionHand.MAIN_HAND, bag);
        open();
        assertEquals(3, clientMenu().m_38853_(0).m_7993_().m_41613_(), "the fish are still there when the bag is opened again");
    }

    @Test
    void anUpgradeAddsAPageThatThePageButtonsReachAndNoFurther() {
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.FISH_BAG_UPGRADE.get()));
        open();
        shiftClick(55);
        assertEquals(ModItems.FISH_BAG_UPGRADE.get(), clientMenu().m_38853_(54).m_7993_().m_41720_());

        // Of the buttons right of the panel, the one at TOP+120 uses the upgrade and adds a page,
        // and the one at TOP+80 moves to the next page.
        clickButton(LEFT + 176 + 5, TOP + 120);
        assertTrue(clientMenu().m_38853_(54).m_7993_().m_41619_(), "the upgrade was used");
        assertTrue(screenText().contains("Page 1/2"), screenText().toString());

        clickButton(LEFT + 176 + 5, TOP + 80);
        assertTrue(screenText().contains("Page 2/2"), screenText().toString());
        // A NEXT_PAGE request on the last page leaves the page unchanged.
        ModMessages.sendToServer(new FishBagActionC2SPacket(FishBagActionC2SPacket.Action.NEXT_PAGE));
        mc.tick();
        assertTrue(screenText().contains("Page 2/2"), "no page past the last");

        player.m_150109_().m_6836_(9, caughtCod());
        shiftClick(55);
        // Page two starts at bag slot 54, continuing the numbering from page one.
        assertEquals(Items.f_42526_, contents().getStackInSlot(54).m_41720_(), "page two holds bag slots 54 and up");

        // The previous-page button sits left of the panel.
        clickButton(LEFT - 25, TOP + 80);
        assertTrue(screenText().contains("Page 1/2"), screenText().toString());
    }

    @Test
    void anUpgradedBagCountsEveryFilledSlot() {
        FishBagItem.setCurrentUpgradeLevel(bag, 1);
        // Upgrade level 1 gives two pages of 54, which is 108 slots. All 60 filled slots count,
        // including the six on page two.
        for (int i = 0; i < 60; i++) contents().insertItem(i, new ItemStack(Items.f_42526_), false);
        player.m_8119_();
        assertEquals("Slots: 60/108", bag.m_41651_(player, TooltipFlag.f_256752_).get(1).getString());
    }

    @Test
    void nineUpgradesAtMost() {
        open();
        for (int i = 0; i < 10; i++) {
            player.m_150109_().m_6836_(9, new ItemStack(ModItems.FISH_BAG_UPGRADE.get()));
            shiftClick(55);
            ModMessages.sendToServer(new FishBagActionC2SPacket(FishBagActionC2SPacket.Action.APPLY_UPGRADE));
            mc.tick();
        }
        // Ten upgrades were offered, but the level stops at 9, giving ten pages. The tenth upgrade
        // stays unused in the handler's last slot.
        assertEquals(9, FishBagItem.getCurrentUpgradeLevel(bag));
        assertEquals(ModItems.FISH_BAG_UPGRADE.get(), contents().getStackInSlot(contents().getSlots() - 1).m_41720_(), "the tenth upgrade is left");
        List<String> text = screenText();
        assertTrue(text.contains("Page 1/10") && text.contains("Fully"), text.toString());
    }

    @Test
    void inTheOffHandTheBagPicksUpFishThisModCaughtOnly() {
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.OFF_HAND, bag);
        ItemEntity caught = new ItemEntity(mc.serverLevel, 0, 0, 0, caughtCod());
        caught.m_6123_(player);
        ItemEntity plain = new ItemEntity(mc.serverLevel, 0, 0, 0, new ItemStack(Items.f_42527_));
        plain.m_6123_(player);

        // After both item entities are handed to m_6123_ with the player, the tagged cod is in the
        // off-hand bag and the plain salmon is in inventory slot 0. Exactly one notify sound
        // plays.
        assertEquals(Items.f_42526_, contents().getStackInSlot(0).m_41720_());
        assertTrue(contents().getStackInSlot(1).m_41619_(), "the plain salmon is not in the bag");
        assertEquals(Items.f_42527_, player.m_150109_().f_35974_.get(0).m_41720_());
        assertTrue(player.m_150109_().f_35974_.stream().noneMatch(s -> s.m_150930_(Items.f_42526_)), "the cod is not also in the inventory");
        assertTrue(player.notifySounds.size() == 1);
    }

    @Test
    void craftingAFishBagFiresCraftedFishBag() {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        grid.m_6836_(1, new ItemStack(Items.f_42401_));
        grid.m_6836_(3, new ItemStack(Items.f_42584_));
        grid.m_6836_(4, new ItemStack(Items.f_42454_));
        grid.m_6836_(5, new ItemStack(Items.f_42584_));
        grid.m_6836_(7, new ItemStack(Items.f_42715_));
        // This layout crafts the bag and fires crafted_fish_bag and no other criterion.
        assertEquals(ModItems.FISH_BAG.get(), RecipeManager.craft(player, grid).m_41720_());
        assertEquals(List.of(new ResourceLocation("fishing_plus", "crafted_fish_bag")), player.triggeredCriteria);
    }
}
