// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int left = 0; left <= grid.getWidth() - width; left++) {
            for (int top = 0; top <= grid.getHeight() - height; top++) {
                if (matches(grid, left, top, true) || matches(grid, left, top, false)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer grid, int left, int top, boolean mirrored) {
        for (int x = 0; x < grid.getWidth(); x++) {
            for (int y = 0; y < grid.getHeight(); y++) {
                int i = x - left, j = y - top;
                boolean inside = i >= 0 && j >= 0 && i < width && j < height;
                Ingredient ingredient = inside ? ingredients.get((mirrored ? width - 1 - i : i) + j * width) : Ingredient.EMPTY;
                if (!ingredient.test(grid.m_8020_(x + y * grid.getWidth()))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registryAccess) { return result.m_41777_(); }

    @Override
    public boolean m_8004_(int width, int height) { return width >= this.width && height >= this.height; }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) { return result; }

    /**
     * Throws, unlike Minecraft, which returns the recipe's id; no id is kept here, and the
     * category method below also throws.
     */
    @Override
    public ResourceLocation m_6423_() { throw new UnsupportedOperationException(); }

    @Override
    public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPED_RECIPE; }

    @Override
    public CraftingBookCategory m_245232_() { throw new UnsupportedOperationException(); }

    static Item itemFromJson(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)); }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>(Map.of(' ', Ingredient.EMPTY));
            json.getAsJsonObject("key").entrySet().forEach(entry -> key.put(entry.getKey().charAt(0), Ingredient.m_43917_(entry.getValue())));
            List<String> rows = new ArrayList<>();
            json.getAsJsonArray("pattern").forEach(row -> rows.add(row.getAsString()));
            while (rows.get(0).isBlank()) rows.remove(0);
            while (rows.get(rows.size() - 1).isBlank()) rows.remove(rows.size() - 1);
            int left = rows.stream().mapToInt(row -> row.length() - row.stripLeading().length()).min().getAsInt();
            int width = rows.stream().mapToInt(row -> row.stripTrailing().length()).max().getAsInt() - left;
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * rows.size(), Ingredient.EMPTY);
            for (int i = 0; i < ingredients.size(); i++) ingredients.set(i, key.get(rows.get(i / width).charAt(left + i % width)));
            // Reads only the item, so the count is always one, unlike Minecraft, which honours the
            // result's count and, with Forge, its NBT.
            ItemStack result = new ItemStack(itemFromJson(json.getAsJsonObject("result").get("item").getAsString()));
            return new ShapedRecipe(width, rows.size(), ingredients, result);
        }

        /**
         * Throws, as does the writer below, unlike Minecraft, which reads and writes shaped
         * recipes over the network.
         */
        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) { throw new UnsupportedOperationException(); }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) { throw new UnsupportedOperationException(); }
    }
}
