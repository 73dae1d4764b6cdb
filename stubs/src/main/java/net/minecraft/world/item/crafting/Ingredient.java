// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    private record Value(ResourceLocation item, TagKey<Item> tag) {
        boolean matches(ResourceLocation id) { return tag != null ? tag.contains(id) : item.equals(id); }
    }

    private final List<Value> values;

    private Ingredient(List<Value> values) { this.values = values; }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(item -> new Value(ForgeRegistries.ITEMS.getKey(item.m_5456_()), null)).toList());
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(new Value(null, tag))); }

    @Override
    public boolean test(ItemStack stack) {
        if (values.isEmpty()) return stack.m_41619_();
        return !stack.m_41619_() && matches(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    private boolean matches(ResourceLocation id) { return values.stream().anyMatch(value -> value.matches(id)); }

    public JsonElement m_43942_() {
        JsonObject json = new JsonObject();
        // Writes only the first value, unlike Minecraft, which writes an array when there are
        // several.
        Value value = values.get(0);
        if (value.tag != null) json.addProperty("tag", value.tag.location().toString());
        else json.addProperty("item", value.item.toString());
        return json;
    }

    public static Ingredient m_43917_(JsonElement json) {
        // Accepts only a single object, unlike Minecraft, which also takes an array of entries.
        JsonObject entry = json.getAsJsonObject();
        if (entry.has("tag")) return m_204132_(ItemTags.create(new ResourceLocation(entry.get("tag").getAsString())));
        return new Ingredient(List.of(new Value(new ResourceLocation(entry.get("item").getAsString()), null)));
    }

    public void m_43923_(FriendlyByteBuf buf) {
        // Sends registry names, unlike Minecraft, which writes full item stacks.
        List<ResourceLocation> items = ForgeRegistries.ITEMS.getValues().stream().map(ForgeRegistries.ITEMS::getKey).filter(this::matches).toList();
        buf.m_130130_(items.size());
        items.forEach(buf::m_130085_);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<Value> values = new ArrayList<>();
        for (int i = buf.m_130242_(); i > 0; i--) values.add(new Value(buf.m_130281_(), null));
        return new Ingredient(values);
    }
}
