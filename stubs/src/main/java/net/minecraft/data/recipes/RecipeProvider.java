// Stand-in for Minecraft 1.20.1.
package net.minecraft.data.recipes;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) { this.output = output; }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    protected static InventoryChangeTrigger.TriggerInstance m_126011_(ItemPredicate... predicates) { return InventoryChangeTrigger.TriggerInstance.hasItems(predicates); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Unlike Minecraft, a duplicate recipe id is not rejected and a null advancement is not
        // skipped. The future returned is already complete.
        m_245200_(recipe -> {
            DataProvider.saveStable(cache, recipe.serializeRecipe(), output.json("data", "recipes", recipe.m_6445_()));
            DataProvider.saveStable(cache, recipe.m_5860_(), output.json("data", "advancements", recipe.m_6448_()));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() { return "Recipes"; }
}
