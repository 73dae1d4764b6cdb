/*
 * Crafting recipe whose ingredients may sit in any grid slots and whose output records the summed
 * weight of its inputs. m_5818_ collects the non-empty stacks and matchFrom pairs each ingredient
 * with its own stack; m_5874_ copies the stored result and writes the total of every stack's
 * FishWeight into it. The nested Serializer reads JSON and writes and reads the network buffer in
 * one fixed order.
 */
package net.fentevan.fishing_plus.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

// One empty crate and eight fish, in any places; the crate keeps the total weight of its fish
public class FishCrateRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public FishCrateRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            if (!container.m_8020_(i).m_41619_()) {
                inputs.add(container.m_8020_(i));
            }
        }
        // The size check rules out extra or missing items first, e.g. three ingredients against
        // four non-empty slots fail without any search.
        return inputs.size() == ingredients.size() && matchFrom(inputs, 0, new boolean[inputs.size()]);
    }

    // Each ingredient needs its own item: try every free item for it, then go on with the next ingredient
    private boolean matchFrom(List<ItemStack> inputs, int ingredient, boolean[] used) {
        // Every ingredient is placed, and since the counts are equal, every stack is used too.
        if (ingredient == ingredients.size()) return true;
        for (int i = 0; i < inputs.size(); i++) {
            if (!used[i] && ingredients.get(ingredient).test(inputs.get(i))) {
                used[i] = true;
                if (matchFrom(inputs, ingredient + 1, used)) return true;
                // Freeing the stack before trying the next one lets a later ingredient claim it:
                // if ingredient 0 accepts stacks A and B but ingredient 1 accepts only A, giving A
                // to ingredient 0 fails, so the search moves it to B.
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess registryAccess) {
        // Every slot is summed, not only matched ones; a stack with no tag or without the key adds
        // nothing, e.g. weights 3 and 5 plus an untagged crate give 8.
        int fishWeight = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            CompoundTag tag = container.m_8020_(i).m_41783_();
            if (tag != null && tag.m_128441_("FishWeight")) {
                fishWeight += tag.m_128451_("FishWeight");
            }
        }
        // Copying keeps the stored result unchanged by the tag written below.
        ItemStack crate = result.m_41777_();
        crate.m_41784_().m_128405_("fishWeight", fishWeight);
        return crate;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least as many cells as ingredients fits, e.g. nine ingredients need a
        // 3x3 grid, since 2x2 gives only 4.
        return width * height >= ingredients.size();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // Returns the stored stack itself, so callers must not change it.
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.FISH_CRATE_SERIALIZER.get();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<FishCrateRecipe> {
        @Override
        public FishCrateRecipe m_6729_(ResourceLocation id, JsonObject json) {
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            JsonArray array = json.getAsJsonArray("ingredients");
            for (int i = 0; i < array.size(); i++) {
                ingredients.add(Ingredient.m_43917_(array.get(i)));
            }
            JsonObject resultJson = json.getAsJsonObject("result");
            // count defaults to 1 when absent; no other result fields are read.
            ItemStack result = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(resultJson.get("item").getAsString())),
                    resultJson.has("count") ? resultJson.get("count").getAsInt() : 1);
            return new FishCrateRecipe(id, ingredients, result);
        }

        @Override
        public FishCrateRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            // Ingredient count, then that many ingredients, then the result: the order m_6178_
            // writes, which both sides must keep.
            int count = buf.m_130242_();
            for (int i = 0; i < count; i++) {
                ingredients.add(Ingredient.m_43940_(buf));
            }
            return new FishCrateRecipe(id, ingredients, buf.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, FishCrateRecipe recipe) {
            buf.m_130130_(recipe.ingredients.size());
            for (Ingredient ingredient : recipe.ingredients) {
                ingredient.m_43923_(buf);
            }
            buf.m_130055_(recipe.result);
        }
    }
}
