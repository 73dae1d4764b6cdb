// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger {
    public static TriggerInstance m_63728_(ResourceLocation recipe) { return new TriggerInstance(recipe); }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ResourceLocation recipe;

        private TriggerInstance(ResourceLocation recipe) {
            super(new ResourceLocation("recipe_unlocked"), ContextAwarePredicate.f_285567_);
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
