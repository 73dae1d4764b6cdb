// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class AdvancementRewards {
    public static class Builder {
        private final ResourceLocation recipe;

        private Builder(ResourceLocation recipe) { this.recipe = recipe; }

        public static Builder m_10009_(ResourceLocation recipe) { return new Builder(recipe); }

        public JsonObject serializeToJson() {
            JsonArray recipes = new JsonArray();
            recipes.add(recipe.toString());
            JsonObject json = new JsonObject();
            json.add("recipes", recipes);
            return json;
        }
    }
}
