/*
 * Adds fish details to item tooltips on the client. When a tooltip is built for an item that
 * FishData treats as a fish, and its tag holds both FishSize and FishWeight, the handler looks up
 * the item's fish group. It then builds a FishProperties from those values and lets it append its
 * own lines to the event's tooltip list.
 */
package net.fentevan.fishing_plus.event;

import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fentevan.fishing_plus.fish.FishData;

import org.slf4j.Logger;

/**
 * Registered on the Forge bus for the client side only, so this never runs on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "fishing_plus", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ForgeClientEvents {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Tooltips for non-fish items, or items failing the m_41782_ check, are left untouched.
        if (stack.m_41782_() && FishData.isFish(stack.m_41720_())) {
            CompoundTag tag = stack.m_41783_();
            // Both keys must be present; a fish with only one of them shows the default tooltip.
            if (tag != null && tag.m_128441_("FishSize") && tag.m_128441_("FishWeight")) {
                int size = tag.m_128451_("FishSize");
                int weight = tag.m_128451_("FishWeight");
                FishData.FishGroup group = FishData.getFishGroup(stack.m_41720_());

                // A fish item with no group adds no lines.
                if (group != null) {
                    // A new FishProperties is built on every tooltip event from the stored values
                    // rather than being cached.
                    FishData.FishProperties props = new FishData.FishProperties(size, weight, stack.m_41720_(), group);
                    
                    // Add the fish details to the tooltip via FishProperties
                    props.addTooltipInfo(event.getToolTip());

                    if (tag.m_128441_("FishRarity")) {
                        Rarity.valueOf(tag.m_128461_("FishRarity"));
                        stack.m_41720_().m_41460_(stack);
                    }
                }
            }
        }
    }
}
