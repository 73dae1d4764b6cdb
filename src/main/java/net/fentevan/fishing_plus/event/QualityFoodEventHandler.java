/*
 * Blocks right-click use of food that is not a fish, but only while the quality_food mod is loaded
 * and the common config flag is on.
 */
package net.fentevan.fishing_plus.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.fish.FishData;

/**
 * The method is an instance method with no bus annotation, so an instance has to be registered on
 * the event bus before it receives events.
 */
public class QualityFoodEventHandler {

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (ModList.get().isLoaded("quality_food") && ModConfig.COMMON.DISABLE_QUALITY_FOOD_FOR_NON_FISH.get()) {
            ItemStack stack = event.getItemStack();
            if (!stack.m_41619_() && stack.m_41614_()) { // It's a food item
                // Fish foods are never cancelled here.
                if (!FishData.isFish(stack.m_41720_())) {
                    // Cancelling the event stops the item from being used for this click.
                    event.setCanceled(true);
                }
            }
        }
    }
}
