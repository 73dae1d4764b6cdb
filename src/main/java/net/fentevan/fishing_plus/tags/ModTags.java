/*
 * Declares item tag keys by location only, one in the minecraft namespace and one in the shared c
 * namespace; their contents come from data packs.
 */
package net.fentevan.fishing_plus.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static final TagKey<Item> FISHES = ItemTags.create(new
            ResourceLocation("minecraft", "fishes"));

    public static final TagKey<Item> RAW_FISHES = ItemTags.create(new
            ResourceLocation("c", "foods/raw_fish"));
}
