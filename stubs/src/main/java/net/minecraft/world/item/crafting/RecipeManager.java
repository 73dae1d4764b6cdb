// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.ClassPathResources;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private static RecipeManager instance;
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        ClassPathResources.find("data/", ".json").forEach((path, text) -> {
            int slash = path.indexOf('/', 5);
            if (!path.startsWith("/recipes/", slash)) return;
            ResourceLocation id = new ResourceLocation(path.substring(5, slash), path.substring(slash + 9, path.length() - 5));
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            // Any parse failure propagates, unlike Minecraft, which logs the bad recipe and skips
            // it.
            recipes.put(id, ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString())).m_6729_(id, json));
        });
    }

    /**
     * Builds one shared instance from class-path JSON on first call, unlike Minecraft, which fills
     * the manager from data packs on reload.
     */
    public static RecipeManager get() {
        if (instance == null) instance = new RecipeManager();
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        return recipes.values().stream().filter(recipe -> recipe.m_6671_() == type).map(recipe -> (T) recipe).filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    /** The host's crafting action: takes the result of the grid as the result slot does, leaving each ingredient's remainder. */
    public static ItemStack craft(Player player, CraftingContainer grid) {
        Level level = player.m_9236_();
        Optional<CraftingRecipe> recipe = get().getRecipeFor(RecipeType.CRAFTING, grid, level);
        if (recipe.isEmpty()) return ItemStack.f_41583_;
        ItemStack result = recipe.get().m_5874_(grid, level.m_9598_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result));
        NonNullList<ItemStack> remaining = recipe.get().m_7457_(grid);
        for (int i = 0; i < remaining.size(); i++) {
            grid.m_7407_(i, 1);
            ItemStack left = grid.m_8020_(i), remainder = remaining.get(i);
            if (remainder.m_41619_()) continue;
            if (left.m_41619_()) {
                grid.m_6836_(i, remainder);
            } else if (ItemStack.m_150942_(left, remainder)) {
                remainder.m_41769_(left.m_41613_());
                grid.m_6836_(i, remainder);
            } else {
                // Drops nothing when the inventory is full, unlike Minecraft's result slot, which
                // drops the remainder at the player.
                player.m_150109_().m_36054_(remainder);
            }
        }
        return result;
    }
}
