// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<Container> {
    private final Ingredient ingredient;
    private final ItemStack result;

    public SmeltingRecipe(Ingredient ingredient, ItemStack result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    @Override
    public boolean m_5818_(Container furnace, Level level) { return ingredient.test(furnace.m_8020_(0)); }

    @Override
    public ItemStack m_5874_(Container furnace, RegistryAccess registryAccess) { return result.m_41777_(); }

    @Override
    public boolean m_8004_(int width, int height) { return true; }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) { return result; }

    /**
     * Throws, unlike Minecraft, which returns the recipe's id.
     */
    @Override
    public ResourceLocation m_6423_() { throw new UnsupportedOperationException(); }

    @Override
    public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SMELTING_RECIPE; }

    @Override
    public RecipeType<?> m_6671_() { return RecipeType.SMELTING; }

    public static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Reads only the ingredient and result item, unlike Minecraft, which also reads
            // experience, cooking time and group.
            return new SmeltingRecipe(Ingredient.m_43917_(json.get("ingredient")), new ItemStack(ShapedRecipe.itemFromJson(json.get("result").getAsString())));
        }

        @Override
        public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) { throw new UnsupportedOperationException(); }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SmeltingRecipe recipe) { throw new UnsupportedOperationException(); }
    }
}
