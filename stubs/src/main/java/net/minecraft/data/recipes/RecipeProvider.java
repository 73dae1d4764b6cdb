// Stand-in for Minecraft 1.20.1.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) { this.output = output; }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    protected static InventoryChangeTrigger.TriggerInstance m_126011_(ItemPredicate... predicates) { return InventoryChangeTrigger.TriggerInstance.hasItems(predicates); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        Set<ResourceLocation> ids = new HashSet<>();
        List<CompletableFuture<?>> saved = new ArrayList<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            saved.add(DataProvider.saveStable(cache, recipe.serializeRecipe(), output.json("data", "recipes", recipe.m_6445_())));
            JsonObject advancement = recipe.m_5860_();
            if (advancement != null) saved.add(DataProvider.saveStable(cache, advancement, output.json("data", "advancements", recipe.m_6448_())));
        });
        return CompletableFuture.allOf(saved.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Recipes"; }
}
