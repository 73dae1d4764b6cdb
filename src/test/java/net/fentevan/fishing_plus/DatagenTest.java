/*
 * Checks the data-generation output and the fish crate recipe it produces. A data run must write
 * exactly the committed files, and the recipe JSON must parse through its registered serializer
 * and survive a network write and read.
 */
package net.fentevan.fishing_plus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fentevan.fishing_plus.item.ModItems;
import net.fentevan.fishing_plus.recipe.FishCrateRecipe;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

class DatagenTest extends ModTest {
    /**
     * Maps each regular file's path, relative to root, to its text. The TreeMap keeps the keys
     * sorted for failure messages, and try-with-resources closes the walk stream.
     */
    private static Map<String, String> files(Path root) throws IOException {
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).toList()) files.put(root.relativize(file).toString(), Files.readString(file));
        }
        return files;
    }

    @Test
    void aDataRunWritesTheCommittedOutput(@TempDir Path output) throws Exception {
        StandInLoader.runData(output);
        Map<String, String> written = files(output);
        assertEquals(19, written.size(), written.keySet().toString());
        // Compared by relative path and full text against src/generated/resources. That path
        // resolves from the working directory, so the test must run from the project root.
        assertEquals(files(Path.of("src/generated/resources")), written);
    }

    @Test
    void theFishCrateRecipeReadsBackThroughItsSerializer() throws IOException {
        JsonObject json;
        try (var in = getClass().getClassLoader().getResourceAsStream("data/fishing_plus/recipes/fish_crate.json")) {
            json = JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject();
        }
        assertEquals("fishing_plus:fish_crate", json.get("type").getAsString());
        JsonArray ingredients = json.getAsJsonArray("ingredients");
        assertEquals("fishing_plus:fish_crate_empty", ingredients.get(0).getAsJsonObject().get("item").getAsString());
        // Ingredient 0 is the empty crate, and ingredients 1 to 8 each use the minecraft:fishes
        // tag.
        for (int i = 1; i <= 8; i++) assertEquals("minecraft:fishes", ingredients.get(i).getAsJsonObject().get("tag").getAsString());
        assertEquals(9, ingredients.size());

        // The serializer is found by the JSON's own type id. The recipe is read from JSON, written
        // to a buffer and read back under the same id. The copy must keep nine ingredients, accept
        // cod in a fish slot and yield a filled crate.
        var serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        FishCrateRecipe recipe = (FishCrateRecipe) serializer.m_6729_(new ResourceLocation("fishing_plus", "fish_crate"), json);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ((FishCrateRecipe.Serializer) serializer).m_6178_(buf, recipe);
        FishCrateRecipe received = ((FishCrateRecipe.Serializer) serializer).m_8005_(recipe.m_6423_(), buf);
        assertEquals(9, received.m_7527_().size());
        assertTrue(received.m_7527_().get(3).test(new ItemStack(Items.f_42526_)));
        assertEquals(ModItems.FISH_CRATE.get(), received.m_8043_(null).m_41720_());
    }
}
