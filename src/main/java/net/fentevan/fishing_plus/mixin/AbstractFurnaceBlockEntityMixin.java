package net.fentevan.fishing_plus.mixin;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraftforge.fml.ModList;
import net.fentevan.fishing_plus.fish.FishData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    @Redirect(method = "burn(Lnet/minecraft/core/RegistryAccess;Lnet/minecraft/world/item/crafting/Recipe;Lnet/minecraft/core/NonNullList;I)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/Recipe;assemble(Lnet/minecraft/world/Container;Lnet/minecraft/core/RegistryAccess;)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack fishingPlus$transferDataOnBurn(Recipe<Container> recipe, Container container, RegistryAccess registryAccess) {
        // First, get the result of the assemble method as normal.
        ItemStack output = recipe.m_5874_(container, registryAccess);

        // Now, check if we should transfer data.
        // Get the input item from the furnace's first slot (index 0).
        ItemStack input = container.m_8020_(0);

        // Main Check: Is the output non-empty, and is the input a fish that carries a tag?
        if (!output.m_41619_() && FishData.isFish(input.m_41720_()) && input.m_41782_()) {
            CompoundTag inputTag = input.m_41783_();
            if (inputTag != null && inputTag.m_128441_("FishingPlus") && FishData.isFish(output.m_41720_())) {
                CompoundTag outputTag = output.m_41784_();

                // Copy all the relevant FishingPlus data.
                outputTag.m_128379_("FishingPlus", true);
                if (ModList.get().isLoaded("quality_food")) {
                    if (inputTag.m_128441_("FishSize")) {
                        outputTag.m_128405_("FishSize", inputTag.m_128451_("FishSize"));
                    }
                    if (inputTag.m_128441_("FishWeight")) {
                        outputTag.m_128405_("FishWeight", inputTag.m_128451_("FishWeight"));
                    }
                    if (inputTag.m_128441_("FishRarity")) {
                        outputTag.m_128359_("FishRarity", inputTag.m_128461_("FishRarity"));
                    }

                    // Copy the quality_food tag if the input has one.
                    if (inputTag.m_128441_("quality_food")) {
                        outputTag.m_128365_("quality_food", inputTag.m_128423_("quality_food").m_6426_());
                    }
                }
            }
        }

        // Return the modified (or original) output stack.
        return output;
    }
}
