// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13156_ = create(new ResourceLocation("minecraft", "fishes"));
    public static final TagKey<Item> f_13168_ = create(new ResourceLocation("minecraft", "planks"));

    public static TagKey<Item> create(ResourceLocation location) { return new TagKey<>("items", location); }
}
