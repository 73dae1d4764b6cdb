/*
 * Immutable record of a best size, heaviest weight, catch count and largest caught stack.
 */
package net.fentevan.fishing_plus.fish;

import net.minecraft.world.item.ItemStack;

public record FishStats(
        int largestSize,
        int heaviestWeight,
        int totalCaught,
        ItemStack largestFishStack
) {

}
