// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger extends SimpleCriterionTrigger<RecipeUnlockedTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("recipe_unlocked");

    @Override
    public ResourceLocation m_7295_() { return ID; }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(player, new ResourceLocation(json.get("recipe").getAsString()));
    }

    public static TriggerInstance m_63728_(ResourceLocation recipe) { return new TriggerInstance(ContextAwarePredicate.f_285567_, recipe); }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ResourceLocation recipe;

        public TriggerInstance(ContextAwarePredicate player, ResourceLocation recipe) {
            super(ID, player);
            this.recipe = recipe;
        }

        @Override
        public JsonObject serializeToJson() {
            JsonObject json = super.serializeToJson();
            json.addProperty("recipe", recipe.toString());
            return json;
        }
    }
}
