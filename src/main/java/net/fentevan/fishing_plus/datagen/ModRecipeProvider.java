/*
 * Generates the mod's crafting recipes during data generation: four shaped recipes made with the
 * vanilla builder and one fish crate recipe whose JSON is written by hand. Every recipe ends up in
 * pWriter, the shaped ones through each builder's last call and the crate one as an anonymous
 * FinishedRecipe. The hand-written recipe supplies its own id, serializer, ingredient JSON and
 * unlock advancement.
 */
package net.fentevan.fishing_plus.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.recipe.ModRecipes;
import net.fentevan.fishing_plus.tags.ModTags;

public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {

    public ModRecipeProvider(PackOutput pOutput) {
        super(pOutput);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> pWriter) {
        // One item from the FISHES tag sits directly above the 'b' item, and the has_fish
        // criterion matches any item in that same tag.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.FISH_BOOK.get(), 1)
                .m_126130_(" f ")
                .m_126130_(" b ")
                .m_126130_("   ")
                .m_126127_('b', Items.f_42517_)
                .m_206416_('f', ModTags.FISHES)
                .m_126132_("has_fish", m_126011_(ItemPredicate.Builder.m_45068_().m_204145_(ModTags.FISHES).m_45077_()))
                .m_176498_(pWriter);

        // The pattern forms a plus of five items: 's' on top, 'e' on both sides of the centre 'l',
        // and 'n' at the bottom.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.FISH_BAG.get(), 1)
                .m_126130_(" s ")
                .m_126130_("ele")
                .m_126130_(" n ")
                .m_126127_('s', Items.f_42401_)
                .m_126127_('l', Items.f_42454_)
                .m_126127_('e', Items.f_42584_)
                .m_126127_('n', Items.f_42715_)
                .m_126132_("has_shell", m_126011_(ItemPredicate.Builder.m_45068_().m_151445_(new ItemLike[]{Items.f_42715_}).m_45077_()))
                .m_176498_(pWriter);

        // Eight FISHES items ring one 'n' item, the same item the bag recipe puts at the bottom,
        // and the unlock criterion is holding a fish bag.
        ShapedRecipeBuilder.m_246608_(RecipeCategory.MISC, ModItems.FISH_BAG_UPGRADE.get(), 1)
                .m_126130_("fff")
                .m_126130_("fnf")
                .m_126130_("fff")
                .m_206416_('f', ModTags.FISHES)
                .m_126127_('n', Items.f_42715_)
                .m_126132_("has_fish_bag", m_126011_(ItemPredicate.Builder.m_45068_().m_151445_(new ItemLike[]{ModItems.FISH_BAG.get()}).m_45077_()))
                .m_176498_(pWriter);

        // Five items of the ItemTags.f_13168_ tag form an open-topped U; has_planks matches that
        // same tag.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.DECORATIONS, ModItems.FISH_CRATE_EMPTY.get())
                .m_126130_("P P")
                .m_126130_("P P")
                .m_126130_(" P ")
                .m_206416_('P', ItemTags.f_13168_)
                .m_126132_("has_planks", m_126011_(ItemPredicate.Builder.m_45068_().m_204145_(ItemTags.f_13168_).m_45077_()))
                .m_176498_(pWriter);

        // Fish crate recipe: one empty crate plus eight fish, written by hand for the custom serializer
        pWriter.accept(new FinishedRecipe() {
            @Override
            public void m_7917_(JsonObject json) {
                // Order is kept: index 0 is the empty crate and indexes 1 to 8 each hold a FISHES
                // tag ingredient, nine entries in all.
                JsonArray ingredients = new JsonArray();

                ingredients.add(Ingredient.m_43929_(new ItemLike[]{ModItems.FISH_CRATE_EMPTY.get()}).m_43942_());

                // Each pass adds its own copy of the tag ingredient, so the recipe lists eight
                // separate fish slots rather than one ingredient with a count.
                for (int i = 0; i < 8; i++) {
                    ingredients.add(Ingredient.m_204132_(ModTags.FISHES).m_43942_());
                }

                json.add("ingredients", ingredients);

                JsonObject result = new JsonObject();
                // The result carries only the filled crate's registry id under "item", with no
                // count field.
                result.addProperty("item", ForgeRegistries.ITEMS.getKey(ModItems.FISH_CRATE.get()).toString());
                json.add("result", result);
            }

            @Override
            public ResourceLocation m_6445_() {
                // This id, fishing_plus:fish_crate, is reused below for the unlock criterion, the
                // reward and the advancement path.
                return new ResourceLocation("fishing_plus", "fish_crate");
            }

            @Override
            public RecipeSerializer<?> m_6637_() {
                // Ties this recipe to the mod's fish crate serializer rather than to a vanilla
                // recipe type.
                return ModRecipes.FISH_CRATE_SERIALIZER.get();
            }

            @Nullable
            public JsonObject m_5860_() {
                // Unlock advancement with two criteria, already having this recipe or holding an
                // empty crate, combined by RequirementsStrategy.f_15979_, and with this recipe as
                // its reward.
                Advancement.Builder advancementBuilder = Advancement.Builder.m_138353_()
                        .m_138396_(new ResourceLocation("minecraft", "recipes/root"))
                        .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(m_6445_()))
                        .m_138386_("has_fish_crate_empty", ModRecipeProvider.m_126011_(ItemPredicate.Builder.m_45068_().m_151445_(new ItemLike[]{ModItems.FISH_CRATE_EMPTY.get()}).m_45077_()))
                        .m_138354_(AdvancementRewards.Builder.m_10009_(this.m_6445_()))
                        .m_138360_(RequirementsStrategy.f_15979_);
                return advancementBuilder.m_138400_();
            }

            @Nullable
            public ResourceLocation m_6448_() {
                // The advancement id follows the recipe id: namespace fishing_plus, path
                // "recipes/" + the MISC category's m_247710_ string + "/fish_crate".
                return new ResourceLocation(m_6445_().m_135827_(), "recipes/" + RecipeCategory.MISC.m_247710_() + "/" + m_6445_().m_135815_());
            }
        });
    }
}
