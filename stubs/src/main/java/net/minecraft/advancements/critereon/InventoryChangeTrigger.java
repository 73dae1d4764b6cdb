// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger extends SimpleCriterionTrigger<InventoryChangeTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("inventory_changed");

    @Override
    public ResourceLocation m_7295_() { return ID; }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) { return new TriggerInstance(player, json); }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final JsonObject conditions;

        public TriggerInstance(ContextAwarePredicate player, JsonObject conditions) {
            super(ID, player);
            this.conditions = conditions;
        }

        public static TriggerInstance hasItems(ItemPredicate... items) {
            JsonArray itemsJson = new JsonArray();
            for (ItemPredicate item : items) itemsJson.add(item.serializeToJson());
            JsonObject conditions = new JsonObject();
            conditions.add("items", itemsJson);
            return new TriggerInstance(ContextAwarePredicate.f_285567_, conditions);
        }

        public static TriggerInstance m_43199_(ItemLike... items) {
            return hasItems(Arrays.stream(items).map(item -> ItemPredicate.Builder.m_45068_().m_151445_(item).m_45077_()).toArray(ItemPredicate[]::new));
        }

        @Override
        public JsonObject serializeToJson() { return conditions.deepCopy(); }
    }
}
