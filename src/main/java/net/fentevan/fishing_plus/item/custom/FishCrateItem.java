/*
 * Defines a crate item that shows a stored fishWeight tag as grams, kilograms or tonnes in its
 * tooltip and leaves a new empty crate behind when used in crafting.
 */
package net.fentevan.fishing_plus.item.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.fentevan.fishing_plus.item.ModItems;

public class FishCrateItem extends Item {

    public FishCrateItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        CompoundTag tag = stack.m_41783_();
        // Only stacks carrying a fishWeight tag get the weight line; other crates show just the
        // default tooltip.
        if (tag != null && tag.m_128441_("fishWeight")) {
            int weight = tag.m_128451_("fishWeight");

            tooltip.add(Component.m_237110_(
                    "item.fishing_plus.fish.tooltip.weight",
                    formatWeight(weight)
            ).m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * Treats the value as grams: 999 gives 999 g, 1,500 gives 1.5 kg and 2,345,678 gives 2.35 t;
     * String.format uses the default locale, so the decimal separator follows the JVM's locale.
     */
    private String formatWeight(int weight) {
        if (weight >= 1_000_000) {
            return String.format("%.2f t", weight / 1_000_000.0);
        } else if (weight >= 1_000) {
            return String.format("%.1f kg", weight / 1_000.0);
        }
        return String.format("%d g", weight);
    }

    /**
     * Returning true for every stack makes the crafting remainder come from
     * getCraftingRemainingItem.
     */
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    public ItemStack getCraftingRemainingItem(ItemStack itemStack) {

        // A new empty crate is built each time, so the weight tag is not carried over.
        return new ItemStack(ModItems.FISH_CRATE_EMPTY.get());
    }
}
