// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final JsonArray items = new JsonArray();

        private TriggerInstance(ItemPredicate... items) {
            super(new ResourceLocation("inventory_changed"), ContextAwarePredicate.f_285567_);
            for (ItemPredicate item : items) this.items.add(item.serializeToJson());
        }

        public static TriggerInstance hasItems(ItemPredicate... items) { return new TriggerInstance(items); }

        public static TriggerInstance m_43199_(ItemLike... items) {
            return hasItems(Arrays.stream(items).map(item -> ItemPredicate.Builder.m_45068_().m_151445_(item).m_45077_()).toArray(ItemPredicate[]::new));
        }

        /**
         * Writes only items, even when the list is empty; Minecraft's omits an empty list and can
         * add slot counts.
         */
        @Override
        public JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            json.add("items", items);
            return json;
        }
    }
}
