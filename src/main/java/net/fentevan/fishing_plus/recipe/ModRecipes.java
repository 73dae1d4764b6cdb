/*
 * Queues recipe serializers under the fishing_plus namespace, here one for fish crates built from
 * FishCrateRecipe.Serializer's constructor; nothing is created until register hands the queue to
 * an event bus.
 */
package net.fentevan.fishing_plus.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    // Deferred Register for recipe serializers
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(
            ForgeRegistries.RECIPE_SERIALIZERS, "fishing_plus");

    // Register the serializer for fish crates
    public static final RegistryObject<RecipeSerializer<FishCrateRecipe>> FISH_CRATE_SERIALIZER =
            SERIALIZERS.register("fish_crate", FishCrateRecipe.Serializer::new);

    // Method to register recipe serializers
    public static void register(IEventBus eventBus) {
        // Call once with the mod event bus during setup; a later call misses registration and the
        // fish_crate serializer never exists.
        SERIALIZERS.register(eventBus);
    }
}
