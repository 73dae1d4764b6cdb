// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only JSON of ids and a tag, with no stack matching or count, durability, enchantment or
 * NBT checks, unlike Minecraft's.
 */
public class ItemPredicate {
    private final JsonObject json;

    private ItemPredicate(JsonObject json) { this.json = json; }

    public JsonObject serializeToJson() { return json.deepCopy(); }

    public static class Builder {
        private final JsonObject json = new JsonObject();

        public static Builder m_45068_() { return new Builder(); }

        public Builder m_151445_(ItemLike... items) {
            JsonArray ids = new JsonArray();
            Arrays.stream(items).map(item -> ForgeRegistries.ITEMS.getKey(item.m_5456_()).toString()).distinct().forEach(ids::add);
            json.add("items", ids);
            return this;
        }

        public Builder m_204145_(TagKey<Item> tag) {
            json.addProperty("tag", tag.location().toString());
            return this;
        }

        public ItemPredicate m_45077_() { return new ItemPredicate(json.deepCopy()); }
    }
}
