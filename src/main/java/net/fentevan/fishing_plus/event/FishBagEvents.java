/*
 * Handles two fish bag events. When a player picks up a fish that this mod has tagged and holds a
 * fish bag in the off hand, the fish goes into the bag instead of the inventory. Crafting a bag
 * triggers an advancement criterion. The FishingPlus key checked here is the one startMinigame in
 * FishingEventHandler writes onto caught fish, so untagged fish are picked up as usual.
 */
package net.fentevan.fishing_plus.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fentevan.fishing_plus.advancements.ModAdvancements;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.item.custom.FishBagItem;

@Mod.EventBusSubscriber(modid = "fishing_plus")
public class FishBagEvents {

    @SubscribeEvent
    public static void onPlayerPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        // The rest of the handler runs only when this flag is false.
        if (player.m_9236_().f_46443_) return;

        ItemStack pickedUpStack = event.getItem().m_32055_();
        
        if (FishData.isFish(pickedUpStack.m_41720_()) && hasFishingTag(pickedUpStack)) {
            ItemStack fishBagStack = player.m_21120_(InteractionHand.OFF_HAND);

            // Only the off hand is checked, so a bag held in the main hand or carried in the
            // inventory collects nothing.
            if (!(fishBagStack.m_41720_() instanceof FishBagItem)) return;

            final ItemStack finalPickedUpStack = pickedUpStack.m_41777_();

            fishBagStack.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(itemHandler -> {
                ItemStack remainder = FishBagItem.insertItemIntoFishBag(itemHandler, fishBagStack, finalPickedUpStack);

                // Acts only when the remainder's m_41613_ is below that of the stack offered,
                // meaning the bag took at least part of it; if the bag took none, the event goes
                // on untouched.
                if (remainder.m_41613_() < finalPickedUpStack.m_41613_()) {
                    int occupiedSlots = 0;
                    // Counts non-empty slots up to getSlots() - 1, so the last slot is never
                    // counted, and stores the total as the bag's OccupiedSlots int.
                    for (int i = 0; i < itemHandler.getSlots() - 1; i++) {
                        if (!itemHandler.getStackInSlot(i).m_41619_()) {
                            occupiedSlots++;
                        }
                    }
                    fishBagStack.m_41784_().m_128405_("OccupiedSlots", occupiedSlots);

                    // Pitch is ((a - b) * 0.7 + 1) * 2 from two random floats a and b; for
                    // example, a = 0.8 and b = 0.3 give (0.35 + 1) * 2 = 2.7.
                    player.m_6330_(SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F, ((player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
                    // Whatever did not fit in the bag is written back into the item entity.
                    event.getItem().m_32045_(remainder);
                    event.setCanceled(true); // the bag took the fish; the inventory must not take it again
                }
            });
        }
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The advancement trigger takes a ServerPlayer, so crafting by any other player entity
        // triggers nothing.
        if (event.getCrafting().m_41720_() == ModItems.FISH_BAG.get() && event.getEntity() instanceof ServerPlayer) {
            ModAdvancements.CRAFTED_FISH_BAG.trigger((ServerPlayer) event.getEntity());
        }
    }

    private static boolean hasFishingTag(ItemStack itemStack) {
        // A stack with no tag at all yields false, the same as one whose tag lacks the FishingPlus
        // key.
        CompoundTag tag = itemStack.m_41783_();
        return tag != null && tag.m_128441_("FishingPlus");
    }
}
