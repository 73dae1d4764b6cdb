// Stand-in for Minecraft 1.20.1.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    private final Advancement.Builder advancement = Advancement.Builder.recipeAdvancement();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapedRecipeBuilder m_246608_(RecipeCategory category, ItemLike result, int count) { return new ShapedRecipeBuilder(category, result, count); }

    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) { return m_246608_(category, result, 1); }

    public ShapedRecipeBuilder m_206416_(Character symbol, TagKey<Item> tag) {
        // Unlike Minecraft, which throws, a symbol defined twice silently replaces the earlier
        // ingredient here.
        key.put(symbol, Ingredient.m_204132_(tag));
        return this;
    }

    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) {
        key.put(symbol, Ingredient.m_43929_(item));
        return this;
    }

    /**
     * Rows of unequal width are accepted here, whereas Minecraft throws.
     */
    public ShapedRecipeBuilder m_126130_(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        advancement.m_138386_(name, criterion);
        return this;
    }

    @Override
    public Item getResult() { return result; }

    @Override
    public void save(Consumer<FinishedRecipe> writer, ResourceLocation id) {
        // No validation runs before writing. Minecraft throws when the pattern is empty, when a
        // symbol is undefined or unused, or when no criterion was added.
        advancement.m_138396_(new ResourceLocation("recipes/root")).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(id))
                .m_138354_(AdvancementRewards.Builder.m_10009_(id)).m_138360_(RequirementsStrategy.f_15979_);
        writer.accept(new Result(id));
    }

    private class Result implements FinishedRecipe {
        private final ResourceLocation id;

        Result(ResourceLocation id) { this.id = id; }

        @Override
        public void m_7917_(JsonObject json) {
            // The category is always misc here, while Minecraft writes the crafting book category
            // derived from the recipe category.
            json.addProperty("category", "misc");
            JsonObject keyJson = new JsonObject();
            key.forEach((symbol, ingredient) -> keyJson.add(String.valueOf(symbol), ingredient.m_43942_()));
            json.add("key", keyJson);
            JsonArray pattern = new JsonArray();
            rows.forEach(pattern::add);
            json.add("pattern", pattern);
            JsonObject resultJson = new JsonObject();
            resultJson.addProperty("item", ForgeRegistries.ITEMS.getKey(result).toString());
            if (count > 1) resultJson.addProperty("count", count);
            json.add("result", resultJson);
            json.addProperty("show_notification", true);
        }

        @Override
        public ResourceLocation m_6445_() { return id; }

        @Override
        public RecipeSerializer<?> m_6637_() { return RecipeSerializer.SHAPED_RECIPE; }

        @Override
        public JsonObject m_5860_() { return advancement.m_138400_(); }

        @Override
        public ResourceLocation m_6448_() { return new ResourceLocation(id.m_135827_(), "recipes/" + category.m_247710_() + "/" + id.m_135815_()); }
    }
}
